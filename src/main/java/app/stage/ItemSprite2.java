/*
 * A draggable sprite with a raw public items list that stays null until a caller assigns it; the
 * constructor passes every argument straight to DraggableSprite.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

@SuppressWarnings("rawtypes")
public final class ItemSprite2 extends DraggableSprite {

	public ArrayList items;
	public ItemSprite2(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
	}

}
