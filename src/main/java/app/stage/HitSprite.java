/*
 * A DraggableSprite carrying a separate TouchRect in hitZone; the constructor only forwards to
 * DraggableSprite, leaving hitZone null.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;
import app.text.TouchRect;

public final class HitSprite extends DraggableSprite {
    public TouchRect hitZone;

    public HitSprite(float pX, float pY, float pWidth, float pHeight,
                     TextureRegion pTextureRegion, int zIndex) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
    }
}
