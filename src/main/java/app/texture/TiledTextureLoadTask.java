package app.texture;

import android.graphics.BitmapFactory;

import io.bidmachine.c1_2;

import display.ScreenScale;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** @noinspection ALL */
public final class TiledTextureLoadTask extends c1_2 {
    public final TextureLoader owner;
    public final int width;
    public final int height;
    public final BitmapTextureFormat format;
    public final TextureOptions options;
    public final String assetPath;
    public final BitmapFactory.Options decodeOptions;

    public TiledTextureLoadTask(TextureLoader textureLoader, int width, int height, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions, String assetPath, BitmapFactory.Options options) {
        this.owner = textureLoader;
        this.width = width;
        this.height = height;
        this.format = bitmapTextureFormat;
        this.options = textureOptions;
        this.assetPath = assetPath;
        this.decodeOptions = options;
    }

    /**
     * Same atlas setup as TextureLoadTask, but the result is a tiled region built from the decoded
     * bounds.
     */
    @Override
    public Object k() {
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.width, this.height, this.format, this.options);
        float scale = ScreenScale.scale;
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
        // The returned region is not kept; this call only draws the asset into the atlas before
        // upload.
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this.owner.host.getActivity(), this.assetPath, 0, 0);
        this.owner.host.getActivity().getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
        BitmapFactory.Options options = this.decodeOptions;
        // Uses the unpadded image size from decodeOptions, split into 2 columns and 1 row.
        // Example: a 128x64 image gives two 64x64 tiles inside its padded atlas.
        TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(bitmapTextureAtlas, 0, 0, options.outWidth, options.outHeight, 2, 1);

        return tiledTextureRegion;
    }

    @Override
    public void r(Object result) {
        BaseTextureRegion texture = (TiledTextureRegion) result;
        this.owner.host.getActivity().getEngine().getTextureManager().unloadTexture(texture.getTexture());
    }
}
