/*
 * TextureLoader subclass with only a constructor forwarding its host.
 */
package app.atlases;

import app.texture.TextureHost;
import app.texture.TextureLoader;

public final class ShopTextures
extends TextureLoader {
    public ShopTextures(TextureHost textureHost) {
        super(textureHost);
    }
}
