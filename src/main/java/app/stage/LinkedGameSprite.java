/*
 * DraggableSprite subclass that adds an untyped links list, left null by its constructor, which
 * passes all arguments straight to DraggableSprite.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class LinkedGameSprite extends DraggableSprite {

	public ArrayList links;

	public LinkedGameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int index) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, index);
	}

}
