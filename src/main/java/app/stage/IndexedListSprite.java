package app.stage;

import app.text.DraggableSprite;
import java.util.ArrayList;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A draggable sprite with an untyped item list. The list is not created here and stays null until
 * assigned.
 */
public final class IndexedListSprite extends DraggableSprite {

	/** The items. */
	public ArrayList items;

	/**
	 * Instantiates a new indexed list sprite.
	 *
	 * @param pX the x position
	 * @param pY the y position
	 * @param pWidth the width
	 * @param pHeight the height
	 * @param pRegion the texture region
	 * @param pIndex the z index
	 */
	public IndexedListSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pRegion, int pIndex) {
		super(pX, pY, pWidth, pHeight, pRegion, pIndex);
	}
}
