/*
 * A draggable sprite placed from a texture region with a given position, size and z-index, holding
 * a public untyped buttons list that the constructor leaves null.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class ButtonGroupSprite extends DraggableSprite{

	public ArrayList buttons;
	
	public ButtonGroupSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int pIndexZ) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pIndexZ);
	}

}
