/*
 * DraggableSprite subclass that adds only a raw attachedItems list. The constructor passes every
 * argument to the parent and leaves attachedItems null until something assigns it.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class TileSprite extends DraggableSprite {
    public ArrayList attachedItems;

    public TileSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion region, int pZIndex) {
        super(pX, pY, pWidth, pHeight, region, pZIndex);
    }
}
