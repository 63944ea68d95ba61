/*
 * Sprite whose constructors multiply position and size by the global screen scale and which is
 * dragged by keeping the offset between the touch point and its corner. captureTouchOffset records
 * that offset when a touch starts, and applyDragPosition then moves the sprite so the same point
 * stays under the finger. fadeIn ramps alpha from 1 to 0 and fadeOut from 0 to 1, each over one
 * second. Both set the shown flag at once, not when the fade ends.
 */
package app.text;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;

public class DraggableSprite extends Sprite {

	public String name = "";
	public String description = "";
	public Integer index = -1;
	public boolean selected = false;
	public float defaultRotation = 90;
	public boolean shown = false;
	public float originX = 0;
	/**
	 * baseWidth and baseHeight hold the size after scaling, as the constructors read it back from
	 * getWidth and getHeight.
	 */
	public float baseWidth = 0;
	public float baseHeight = 0;


	/**
	 * Offset from the sprite's top-left corner to the grabbed point, in scaled scene units.
	 */
	public float dragOffsetX;
	public float dragOffsetY;

	@Override
	public final void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
		try{
			// Exceptions thrown while drawing are swallowed, which also skips the remaining
			// children for that frame.
			for (IEntity e : mChildren) {
				e.onDraw(pGL, pCamera);
			}
		}
		catch(Exception ex){} // IGNORE
	}


	/**
	 * Scales sprite size using current global scale values
	 */
	public DraggableSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final int pZIndex) {
		// Callers pass base coordinates; with scaleX 1.5, x 100 and width 80 become 150 and 120.
		super(pX * ScreenScale.scaleX, pY * ScreenScale.scaleY, pWidth * ScreenScale.scaleX, pHeight * ScreenScale.scaleY, pTextureRegion);
		
		this.baseWidth = getWidth();
		this.baseHeight = getHeight();
		this.selected = false;
		this.dragOffsetX = 0;
		this.dragOffsetY = 0;
		this.defaultRotation = 90;

		this.setZIndex(pZIndex);
	}

	public DraggableSprite(final float pX, final float pRotation, final TextureRegion pTextureRegion) {
		// Fixed base size 266x512 at base y 64; only x and rotation vary. baseWidth and baseHeight
		// hold the scaled size.
		super(pX * ScreenScale.scaleX, 64 * ScreenScale.scaleY, 266 * ScreenScale.scaleX, 512 * ScreenScale.scaleY, pTextureRegion);

		this.baseWidth = getWidth();
		this.baseHeight = getHeight();
		this.setZIndex(0);
		this.setRotation(pRotation);

		this.selected = false;
		this.dragOffsetX = 0;
		this.dragOffsetY = 0;
		this.defaultRotation = 90;
	}

	public DraggableSprite(final float x, final float y, final TextureRegion textureRegion, final int pZIndex) {
		// Takes the size from the texture region, then scales it like any other size.
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, pZIndex);
	}

	public final float getCenterX() {
		// Uses the unrotated, unscaled bounds.
		return this.getX() + (this.getWidth() / 2.0f);
	}

	public final float getCenterY() {
		return this.getY() + (this.getHeight() / 2.0f);
	}

	public final void setDragOffsetX(final float x) {
		// Touch x minus the current left edge; a touch at 130 on a sprite at 100 stores 30.
		dragOffsetX = x - this.getX();
	}

	public final void setDragOffsetY(final float y) {
		dragOffsetY = y - this.getY();
	}

	public final void captureTouchOffset(final TouchEvent te) {
		setDragOffsetX(te.getX());
		setDragOffsetY(te.getY());
	}

	public void applyDragPosition(final float x, final float y) {
		// A zero coordinate keeps that axis fixed, while negatives or both zero leave the sprite
		// in place; with offset 30 and x 200 the left edge moves to 170.
		if (x > 0 && y > 0)
			this.setPosition(x - dragOffsetX, y - dragOffsetY);
		else if (x == 0 && y > 0) // Only vertical drag
			this.setPosition(this.getX(), y - dragOffsetY);
		else if (x > 0 && y == 0) // Only horizontal drag
			this.setPosition(x - dragOffsetX, this.getY());
	}

	public void fadeIn() {
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha goes from 1 to 0 and the modifier removes itself when done.
		AlphaModifier am = new AlphaModifier(1.0f, 1.0f, 0.0f);
		am.setRemoveWhenFinished(true);
		this.registerEntityModifier(am);
		shown = true;
	}

	public void fadeOut() {
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha goes from 0 to 1, and the listener hears the start and end of the fade.
		AlphaModifier am = new AlphaModifier(1.0f, 0.0f, 1.0f, new SpriteFadeListener(this));
		am.setRemoveWhenFinished(true);
		this.registerEntityModifier(am);
		shown = false;
	}

}
