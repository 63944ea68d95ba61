/*
 * A DraggableSprite with a public untyped items list, left null by the constructor until a caller
 * assigns it.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class ListSprite2 extends DraggableSprite {

	public ArrayList items;

	public ListSprite2(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
	}
}
