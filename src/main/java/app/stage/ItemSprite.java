/*
 * Draggable sprite that adds only an untyped items list, null until a caller assigns it;
 * construction passes straight to the base class.
 */
package app.stage;

import java.util.ArrayList;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class ItemSprite extends DraggableSprite {
    public ArrayList items;

    public ItemSprite(float x, float y, float w, float h,
                 TextureRegion texRegion, int zIndex) {
        super(x, y, w, h, texRegion, zIndex);
    }
}
