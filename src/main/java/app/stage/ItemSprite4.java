/*
 * Defines a draggable sprite with an extra public items list; the constructor only passes its
 * arguments to DraggableSprite, so items stays null until it is assigned.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class ItemSprite4 extends DraggableSprite {
	public ArrayList items;

	public ItemSprite4(final float pX, final float pY, final float pWidth,
			final float pHeight, final TextureRegion pTextureRegion,
			final int defaultZIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, defaultZIndex);
	}
}
