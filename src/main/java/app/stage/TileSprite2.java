/*
 * DraggableSprite with an extra public raw-typed items list that starts null; the constructor
 * passes every argument to DraggableSprite unchanged.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class TileSprite2 extends DraggableSprite {

	public ArrayList items;

	public TileSprite2(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final int pIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pIndex);
	}

}
