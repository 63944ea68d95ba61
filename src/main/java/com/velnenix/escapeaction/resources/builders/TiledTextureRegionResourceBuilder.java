/*
 * Like the single-region builder, but produces a tiled region whose grid shape is given alongside
 * the atlas and texture ids.
 */
package com.velnenix.escapeaction.resources.builders;

import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.utils.ITextureLoader;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledTextureRegionResourceBuilder implements ResourceBuilder<TiledTextureRegion> {

    private IResourceManager resourceManager;

    private String textureAtlasId;
    private String textureId;
    private int rows;
    private int cols;

    public TiledTextureRegionResourceBuilder(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Takes rows before cols, so a call such as getFromAtlas(atlas, "countdown.png", 3, 1) means 3
     * rows and 1 column.
     */
    public TiledTextureRegionResourceBuilder getFromAtlas(String textureAtlasId, String textureId, int rows, int cols) {
        this.textureAtlasId = textureAtlasId;
        this.textureId = textureId;
        this.rows = rows;
        this.cols = cols;
        return this;
    }

    @Override
    public TiledTextureRegion build() {
        // Columns are passed before rows here. For rows 3 and cols 1, the loader receives
        // getTiledTexture(id, 1, 3).
        return ((ITextureLoader) resourceManager.getResourceValue(textureAtlasId)).getTiledTexture(textureId, cols, rows);
    }
}
