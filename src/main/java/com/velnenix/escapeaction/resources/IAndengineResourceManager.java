package com.velnenix.escapeaction.resources;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A resource manager that also returns TextureRegion objects by id.
 */
public interface IAndengineResourceManager extends IResourceManager<String> {
    TextureRegion getTextureRegion(String id);

    TiledTextureRegion getTiledTextureRegion(String id);

    /**
     * Unloads the resources registered on this manager, not those of a parent.
     */
    void unloadAll();
}
