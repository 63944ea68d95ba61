/*
 * A DraggableSprite that carries an untyped list of related items; its constructor passes
 * position, size, texture and index straight to the parent.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class ItemSprite6 extends DraggableSprite {
    public ArrayList items;

    public ItemSprite6(final float pX, final float pY, final float pWidth,
                       final float pHeight, final TextureRegion pTextureRegion,
                       final int index) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, index);
    }
}
