/*
 * TextureLoader subclass whose only member passes its host to the superclass.
 */
package app.atlases;

import app.texture.TextureHost;
import app.texture.TextureLoader;

public final class SplashTextures
extends TextureLoader {
    public SplashTextures(TextureHost textureHost) {
        super(textureHost);
    }
}
