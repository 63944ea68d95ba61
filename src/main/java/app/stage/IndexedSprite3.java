/*
 * Adds a public int field, index4, to DraggableSprite and otherwise only passes its arguments to
 * the parent constructor.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class IndexedSprite3 extends DraggableSprite {
	public int index4;

	public IndexedSprite3(float pX, float pY, TextureRegion pTextureRegion,
			int pDepth) {
		super(pX, pY, pTextureRegion, pDepth);
	}

}
