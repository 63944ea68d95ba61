/*
 * Draggable sprite that passes position, size, texture region and z-index to its parent and holds
 * a public raw list of items.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class ListSprite extends DraggableSprite {
	public ArrayList items;
	public ListSprite(float x, float y, float w, float h,
			TextureRegion texture, int zIndex) {
		super(x, y, w, h, texture, zIndex);
	}
}
