/*
 * TextureLoader subclass with only a constructor that hands the host upward.
 */
package app.atlases;

import app.texture.TextureHost;
import app.texture.TextureLoader;

public final class GameTextures
extends TextureLoader {
    public GameTextures(TextureHost textureHost) {
        super(textureHost);
    }
}
