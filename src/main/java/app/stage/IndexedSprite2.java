/*
 * A DraggableSprite carrying one extra public int, slot; its constructor only forwards position,
 * region and z-index to the parent.
 */
package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class IndexedSprite2 extends DraggableSprite
{
    public int slot;

    public IndexedSprite2(float x, float y, TextureRegion pRegion, int pZIndex)
    {
        super(x, y, pRegion, pZIndex);
    }
}
