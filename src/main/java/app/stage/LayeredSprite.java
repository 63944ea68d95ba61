/*
 * A DraggableSprite that records a fixed layer number, taken from num at construction and never
 * changed afterwards.
 */
package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class LayeredSprite extends DraggableSprite {

	public final int layer;

	public LayeredSprite(float pX, float pY, float bgW, float bgH,
			TextureRegion pTextureRegion, int num, int zIndex) {
		super(pX, pY, bgW, bgH, pTextureRegion, zIndex);
		layer = num;
	}
}
