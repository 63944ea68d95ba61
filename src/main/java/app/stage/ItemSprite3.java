/*
 * Draggable sprite that adds an untyped items list; the list starts null because the constructor
 * only forwards to DraggableSprite.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class ItemSprite3 extends DraggableSprite
{
	public ArrayList items;
	
	public ItemSprite3(float x, float y, float width, float height, TextureRegion region, int zIndex)
	{
		super(x, y, width, height, region, zIndex);
	}
}
