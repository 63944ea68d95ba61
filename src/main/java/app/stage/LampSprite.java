/*
 * Groups a lamp's front and back images under one entity at a scaled x and a fixed scaled y of
 * 152. The back image sits 73 units lower and starts hidden. The two-float constructor uses raw
 * coordinates and creates no children.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.screen.ScreenScale;
import app.text.DraggableSprite;

public final class LampSprite extends Entity {

	public DraggableSprite frontSprite;
	
	public DraggableSprite backSprite;

	public LampSprite(float x, TextureRegion front, TextureRegion back, int zIndex) {
 		super(x *  ScreenScale.scaleX, 152f * ScreenScale.scaleY);
 		setZIndex(zIndex);
 		
 		frontSprite = new DraggableSprite(0, 0, 65, 168, front, 1);
 		attachChild(frontSprite);
 		
 		backSprite = new DraggableSprite(0, 73, 65, 168, back, 2);
 		attachChild(backSprite);
 		backSprite.setVisible(false);
 	
	}

	public LampSprite(float x, float y) {
		super(x, y);
	}
}
