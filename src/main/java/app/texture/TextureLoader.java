package app.texture;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import app.core.SharedHolder;
import app.flags.LoaderBuilder;

import java.io.IOException;
import java.io.InputStream;

import display.ScreenScale;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.util.MathUtils;

import builders.TextureBuilder;

/** @noinspection ALL */
public abstract class TextureLoader {
    public final TextureHost host;

    public TextureLoader(TextureHost textureHost) {
        this.host = textureHost;
    }

    /**
     * Wraps the builder in a task and queues it under key.
     */
    public final void registerBuilder(String key, TextureBuilder textureBuilder) {
        BuilderTask builderTask = new BuilderTask(textureBuilder);
        host.loadAsync(key, builderTask);
    }

    public final void loadTexture(String key, String assetPath) {
        // Defaults to RGBA_8888 with premultiplied-alpha bilinear filtering; the tiled path uses
        // plain BILINEAR instead.
        loadTextureFormat(key, assetPath, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    }

    public final void loadTextureWithOptions(String key, String assetPath, TextureOptions textureOptions) {
        loadTextureFormat(key, assetPath, BitmapTextureFormat.RGBA_8888, textureOptions);
    }

    /**
     * Measures the asset on the calling thread, then queues a task that builds an atlas of
     * power-of-two size. Example: a 100x60 image yields a 128x64 atlas.
     */
    public final void loadTextureFormat(String key, String assetPath, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions) {
        TextureHost textureHost = this.host;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream;

        // Bounds-only decoding reads just the image header; no bitmap is allocated.
        options.inJustDecodeBounds = true;
        inputStream = null;

        try {
            AssetManager resourcesManager = textureHost.getActivity().getResources().getAssets();
            StringBuilder sb = new StringBuilder();
            float scale = ScreenScale.scale;
            sb.append("gfx/");
            sb.append(assetPath);
            inputStream = resourcesManager.open(sb.toString());
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream, null, options);
        int paddedWidth = MathUtils.nextPowerOfTwo(options.outWidth);
        int paddedHeight = MathUtils.nextPowerOfTwo(options.outHeight);

        TextureLoadTask textureLoadTask = new TextureLoadTask(this, paddedWidth, paddedHeight, bitmapTextureFormat, textureOptions, assetPath);
        textureHost.loadAsync(key, textureLoadTask);
    }

    /**
     * Unlike single textures, the atlas file is read and measured only when the queued task runs.
     */
    public final void loadAtlas(String key, String assetPath, BitmapTextureFormat bitmapTextureFormat) {
        AtlasLoadTask atlasLoadTask = new AtlasLoadTask(this, assetPath, bitmapTextureFormat);
        this.host.loadAsync(key, atlasLoadTask);
    }

    public final SharedHolder createLoader() {
        SharedHolder sharedHolder = new SharedHolder(28, false);
        sharedHolder.primary = this.host;
        return sharedHolder;
    }

    /**
     * The filled options object is passed on so the tiled task can use the unpadded width and
     * height.
     */
    public final void loadTiledTexture(String key, String assetPath) {
        BitmapTextureFormat bitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
        TextureOptions textureOptions = TextureOptions.BILINEAR;
        TextureHost textureHost = this.host;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream;

        options.inJustDecodeBounds = true;
        inputStream = null;

        try {
            AssetManager resourcesManager = textureHost.getActivity().getResources().getAssets();
            float scale = ScreenScale.scale;
            inputStream = resourcesManager.open("gfx/".concat(assetPath));
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream, null, options);
        int paddedWidth = MathUtils.nextPowerOfTwo(options.outWidth);
        int paddedHeight = MathUtils.nextPowerOfTwo(options.outHeight);

        TiledTextureLoadTask tiledTextureLoadTask = new TiledTextureLoadTask(this, paddedWidth, paddedHeight, bitmapTextureFormat, textureOptions, assetPath, options);
        textureHost.loadAsync(key, tiledTextureLoadTask);
    }

    public final LoaderBuilder createBuilder() {
        LoaderBuilder loaderBuilder = new LoaderBuilder();
        loaderBuilder.host = this.host;
        return loaderBuilder;
    }
}
