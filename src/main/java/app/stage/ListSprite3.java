/*
 * Extends DraggableSprite with an explicit size and a raw ArrayList field, items, which stays null
 * until something assigns it.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class ListSprite3 extends DraggableSprite {
	public ArrayList items;

	public ListSprite3(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int pDepth) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);
	}

}
