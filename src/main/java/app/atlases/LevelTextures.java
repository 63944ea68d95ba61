/*
 * TextureLoader subclass whose only member passes its host to the superclass.
 */
package app.atlases;

import app.texture.TextureHost;
import app.texture.TextureLoader;

public final class LevelTextures
extends TextureLoader {
    public LevelTextures(TextureHost textureHost) {
        super(textureHost);
    }
}
