package app.texture;

import io.bidmachine.c1_2;

import display.ScreenScale;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** @noinspection ALL */
public final class TextureLoadTask extends c1_2 {
    public final TextureLoader owner;
    public final int width;
    public final int height;
    public final BitmapTextureFormat format;
    public final TextureOptions options;
    public final String assetPath;

    public TextureLoadTask(TextureLoader textureLoader, int width, int height, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions, String assetPath) {
        this.owner = textureLoader;
        this.width = width;
        this.height = height;
        this.format = bitmapTextureFormat;
        this.options = textureOptions;
        this.assetPath = assetPath;
    }

    @Override
    public final Object k() {
        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(this.width, this.height, this.format, this.options);
        float scale = ScreenScale.scale;
        // Base path and buffer mode are static factory settings, so they are set again before each
        // use.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this.owner.host.getActivity(), this.assetPath, 0, 0);
        this.owner.host.getActivity().getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
        return textureRegion;
    }

    @Override
    public final void r(Object result) {
        BaseTextureRegion region = (TextureRegion) result;
        this.owner.host.getActivity().getEngine().getTextureManager().unloadTexture(region.getTexture());
    }
}
