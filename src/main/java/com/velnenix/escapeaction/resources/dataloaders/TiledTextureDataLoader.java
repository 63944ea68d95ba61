/*
 * Builds a tiled texture region from an image asset under gfx/. load creates an atlas of width by
 * height, draws the image at its top-left corner, loads the atlas through the engine's texture
 * manager of the host activity, and cuts the region into cols by rows tiles. unload frees that
 * region's texture through the same manager. Each load call builds a new atlas.
 */
package com.velnenix.escapeaction.resources.dataloaders;

import android.graphics.BitmapFactory;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** @noinspection ALL */
public final class TiledTextureDataLoader extends DataLoader<TiledTextureRegion> {
    public final AndengineResourceBuilder owner;
    public final int width;
    public final int height;
    public final BitmapTextureFormat format;
    public final TextureOptions options;
    public final String assetPath;
    public final BitmapFactory.Options decodeOptions;
    public final int rows;
    public final int cols;

    /**
     * Rows come before cols here, but TiledTextureRegion takes them as cols, rows.
     */
    public TiledTextureDataLoader(AndengineResourceBuilder owner, int width, int height, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions, String assetPath, BitmapFactory.Options options, int rows, int cols) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.format = bitmapTextureFormat;
        this.options = textureOptions;
        this.assetPath = assetPath;
        this.decodeOptions = options;
        this.rows = rows;
        this.cols = cols;
    }

    /**
     * Same atlas setup as TextureDataLoader, but the result is a tiled region built from the decoded
     * bounds.
     */
    @Override
    public TiledTextureRegion load() {
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.width, this.height, this.format, this.options);
        // Both are static factory settings, set again on each load just before createFromAsset.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
        // The region this returns is not kept; only the atlas is used below.
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this.owner.host.getActivity(), this.assetPath, 0, 0);
        this.owner.host.getActivity().getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
        // outWidth and outHeight are only read here, so the options must already hold the decoded
        // image size.
        BitmapFactory.Options options = this.decodeOptions;
        // Uses the unpadded image size from decodeOptions, split into cols columns and rows rows.
        // Example: a 128x64 image with 1 row and 2 columns gives two 64x64 tiles.
        return new TiledTextureRegion(bitmapTextureAtlas, 0, 0, options.outWidth, options.outHeight, this.cols, this.rows);
    }

    @Override
    public void unload(TiledTextureRegion result) {
        // The region's texture is the whole atlas built by load, so this frees all of it.
        this.owner.host.getActivity().getEngine().getTextureManager().unloadTexture(result.getTexture());
    }
}
