/*
 * Declares loading texture regions by name, plain or tiled into cols by rows, plus an unload
 * method.
 */
package com.velnenix.escapeaction.utils;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public interface ITextureLoader {
    void unload();

    TextureRegion getTexture(String name);

    TiledTextureRegion getTiledTexture(String name, int cols, int rows);
}
