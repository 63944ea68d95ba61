/*
 * Horizontal slider: a TouchableEntity placed at a scaled offset, holding a DraggableSprite knob
 * that is also registered with the WaterCodeScene as a touch sprite. checkTouch selects the knob,
 * stores its drag offset and records the touch x as the scene's scrollX. onTouchDown then moves
 * the knob only while the touch x minus that offset stays strictly between minX and maxX scaled by
 * ScreenScale.scaleX. onRelease clears the selection.
 */
package app.stage;

import screen.ScreenScale;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class SliderKnob extends TouchableEntity {		
	public final WaterCodeScene parent;
	public final float minX;
	public final float maxX;
	public final float margin;
	public final DraggableSprite knob;
	
	public SliderKnob(final WaterCodeScene parent, final TextureRegion knobImage, final int zIndex) {
		super(-142 * ScreenScale.scaleX, 35 * ScreenScale.scaleY);
		this.parent = parent;
		minX = -143;
		maxX = 142;
		margin = 5;
		knob = new DraggableSprite(0, 0, 765, 551, knobImage, zIndex);	
		attachChild(knob);
		parent.addTouchSprite(knob);
		setVisible( false );
	}
	
	@Override
	public final void onTouchDown(final TouchEvent pSceneTouchEvent) {
			// only as far left or right possible
			if( 
			   (pSceneTouchEvent.getX()-knob.dragOffsetX) < maxX * ScreenScale.scaleX  && 
			   (pSceneTouchEvent.getX()-knob.dragOffsetX) > minX * ScreenScale.scaleX ) {
				knob.applyDragPosition(pSceneTouchEvent.getX(), knob.getY());							
			}
	}

	@Override
		public final void onRelease() {
				// still small touch movement? Discard item
				if( Math.abs( parent.scrollX - parent.releaseX ) < margin * ScreenScale.scaleX && knob.selected ) {
					parent.activeItem.setVisible(false);
					parent.activeItem = null;												
				}
				knob.getX();
				// reset
				knob.selected = false;
	}
	
	@Override
	public final boolean checkTouch(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea) {
			if( knob.equals( pTouchArea ) ) {					
				parent.scrollX = pSceneTouchEvent.getX();
				knob.selected = true;
				knob.setDragOffsetX(pSceneTouchEvent.getX());
				return true;
			}
			return false;
		}
}
