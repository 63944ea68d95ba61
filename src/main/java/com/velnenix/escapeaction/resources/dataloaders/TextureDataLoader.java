/*
 * Creates one texture atlas per asset, draws the asset at its origin and uploads it through the
 * engine's texture manager, returning the region for the image. AndengineResourceBuilder.texture
 * supplies the padded size, format and options, and unload releases the atlas through the same
 * manager.
 */
package com.velnenix.escapeaction.resources.dataloaders;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** @noinspection ALL */
public final class TextureDataLoader extends DataLoader<TextureRegion> {
    public final AndengineResourceBuilder owner;
    /**
     * Atlas width, already rounded up to a power of two by the caller; a 100-pixel-wide image
     * arrives here as 128.
     */
    public final int width;
    public final int height;
    public final BitmapTextureFormat format;
    public final TextureOptions options;
    /**
     * Path relative to the gfx/ folder, which the factory prepends.
     */
    public final String assetPath;

    public TextureDataLoader(AndengineResourceBuilder owner, int width, int height, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions, String assetPath) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.format = bitmapTextureFormat;
        this.options = textureOptions;
        this.assetPath = assetPath;
    }

    @Override
    public final TextureRegion load() {
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.width, this.height, this.format, this.options);
        // Base path and buffer mode are static factory settings, so they are set again before each
        // use.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this.owner.host.getActivity(), this.assetPath, 0, 0);
        // The asset is placed in the atlas before the atlas is handed to the texture manager.
        this.owner.host.getActivity().getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
        return textureRegion;
    }

    @Override
    public final void unload(TextureRegion result) {
        // Releases the whole atlas behind the region, found through result.getTexture().
        this.owner.host.getActivity().getEngine().getTextureManager().unloadTexture(result.getTexture());
    }
}
