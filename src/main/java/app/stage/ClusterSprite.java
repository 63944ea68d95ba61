/*
 * A DraggableSprite that also holds an untyped list in cells; the constructor only forwards to
 * DraggableSprite, so cells starts null.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class ClusterSprite extends DraggableSprite {
    public ArrayList cells;

    public ClusterSprite(float pX, float pY, float pWidth, float pHeight,
                         TextureRegion pTextureRegion, int zIndex) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
    }
}
