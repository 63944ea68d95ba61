/*
 * Adds just one public int, index2, starting at 0, to DraggableSprite; the constructor passes
 * every argument straight to it.
 */
package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// sprite with an extra int value
public final class IndexedSprite extends DraggableSprite {
	public int index2 = 0;
	
	public IndexedSprite(final float pX, final float pY, final TextureRegion pTextureRegion, final int zIndex) {
		super(pX, pY, pTextureRegion, zIndex);
	}
}
