package app.texture;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A TextureHost that also returns TextureRegion objects by key.
 */
public interface TextureRegionProvider extends TextureHost {
    TextureRegion getRegion(Object key);
}
