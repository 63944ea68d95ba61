/*
 * Resolves a single texture region from an atlas that the resource manager holds. getFromAtlas
 * sets the ids and returns the builder, and build then produces the region.
 */
package com.velnenix.escapeaction.resources.builders;

import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.utils.ITextureLoader;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionResourceBuilder implements ResourceBuilder<TextureRegion> {

    private IResourceManager resourceManager;
    private String textureAtlasId;
    private String textureId;

    public TextureRegionResourceBuilder(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public TextureRegionResourceBuilder getFromAtlas(String textureAtlasId, String textureId) {
        this.textureAtlasId = textureAtlasId;
        this.textureId = textureId;
        return this;
    }

    @Override
    public TextureRegion build() {
        // The atlas is looked up by id only at build time and cast to ITextureLoader, so the id
        // must name a resource of that type and getFromAtlas must already have been called.
        return ((ITextureLoader) resourceManager.getResourceValue(textureAtlasId)).getTexture(textureId);
    }
}
