/*
 * Sprite drawn at the origin with the full size of the given texture region.
 */
package com.velnenix.escapeaction.objects;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class FloorSide extends Sprite {

    public FloorSide(int zIndex, TextureRegion tr)     {
        super(0, 0, tr);
    }
    
}
