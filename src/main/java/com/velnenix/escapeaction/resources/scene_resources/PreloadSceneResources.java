/*
 * Declares the single texture for the preload screen, a JPEG loaded on its own with bilinear
 * filtering rather than from an atlas.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class PreloadSceneResources extends AndengineResourceBuilder {

    public PreloadSceneResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        texture("GGPreview", "game_gg_preview.jpg", TextureOptions.BILINEAR);
    }
}
