/*
 * Plain sprite with no scaling, carrying fadedIn and animating flags that FadeListener sets as a
 * fade starts and finishes.
 */
package app.text;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class FadingSprite extends Sprite {

	public boolean fadedIn;
	public boolean animating;
	
	public FadingSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
}
