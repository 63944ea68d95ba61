/*
 * Pairs a thin sprite at a given x with a wider touch rectangle below it, attaches both to the
 * given stage, and keeps x for later use.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

public final class SlotView
{
	public final DraggableSprite sprite;
	public final TouchRect button;
	public final float xPosition;
	
	public SlotView(RotatingWeightStage s, float x, TextureRegion region, int zIndex)
	{
		xPosition = x;
		
		sprite = new DraggableSprite(x, 190, 12, 52, region, zIndex);
		// The pivot is scaled by ScreenScale so it stays at the same point of the sprite on any
		// screen size.
		sprite.setRotationCenter(6.0f * ScreenScale.scaleX, 45.0f * ScreenScale.scaleY);
		s.attachEntity(sprite);
		
		// The rectangle spans from 62 left of x to 59 right of it, much wider than the 12-wide
		// sprite.
		button = new TouchRect(x - 62, 396, 121, 93, s.nextZIndex());
		s.attachEntity(button);
	}
}
