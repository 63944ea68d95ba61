/*
 * Registers loaders for image assets under string keys with a shared resource manager, leaving
 * subclasses to list their keys in declareResources through the helper methods. Single and tiled
 * textures open their image under "gfx/" at declaration time, read only its bounds, round each
 * side up to a power of two and store those sizes in the loader they register. Atlases instead
 * defer all reading until their loader runs. Region builders are created against the same host, so
 * everything a subclass declares ends up in one manager.
 */
package com.velnenix.escapeaction.resources;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import com.velnenix.escapeaction.resources.builders.ResourceBuilder;
import com.velnenix.escapeaction.resources.builders.TextureRegionResourceBuilder;
import com.velnenix.escapeaction.resources.builders.TiledTextureRegionResourceBuilder;
import com.velnenix.escapeaction.resources.dataloaders.BuilderDataLoader;
import com.velnenix.escapeaction.resources.dataloaders.DataLoader;
import com.velnenix.escapeaction.resources.dataloaders.TextureDataLoader;
import com.velnenix.escapeaction.resources.dataloaders.TiledTextureDataLoader;
import com.velnenix.escapeaction.utils.ITextureLoader;
import com.velnenix.escapeaction.utils.TextureLoader;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.util.MathUtils;

/** @noinspection ALL */
public abstract class AndengineResourceBuilder {
    /**
     * Holds the manager that every helper registers into and whose activity supplies the asset
     * manager.
     */
    public final IResourceManager<String> host;

    public AndengineResourceBuilder(IResourceManager<String> textureHost) {
        this.host = textureHost;
    }

    /**
     * Subclasses register all their keys here by calling the helpers below.
     */
    public abstract void declareResources();

    /**
     * Wraps the builder in a loader and registers it under key.
     */
    public final void resource(String key, ResourceBuilder<?> textureBuilder) {
        host.addResource(key, new BuilderDataLoader(textureBuilder));
    }

    public final void texture(String key, String assetPath) {
        // Defaults to 32-bit RGBA and bilinear filtering with premultiplied alpha.
        texture(key, assetPath, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    }

    public final void texture(String key, String assetPath, TextureOptions textureOptions) {
        texture(key, assetPath, BitmapTextureFormat.RGBA_8888, textureOptions);
    }

    /**
     * Measures the asset on the calling thread, then registers a loader that builds an atlas of
     * power-of-two size. Example: a 100x60 image yields a 128x64 atlas.
     */
    public final void texture(String key, String assetPath, BitmapTextureFormat bitmapTextureFormat, TextureOptions textureOptions) {
        IResourceManager<String> textureHost = this.host;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream;

        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        inputStream = null;

        try {
            AssetManager resourcesManager = textureHost.getActivity().getResources().getAssets();
            StringBuilder sb = new StringBuilder();
            sb.append("gfx/");
            sb.append(assetPath);
            inputStream = resourcesManager.open(sb.toString());
        } catch (IOException iOException) {
            // A failed open is only logged: the method carries on, measures with a null stream and
            // still registers a loader.
            iOException.printStackTrace();
        }

        // Any bitmap returned here is ignored; only the out fields of options are used below.
        BitmapFactory.decodeStream(inputStream, null, options);
        close(inputStream);
        // Sides that are already powers of two stay as they are: a 256x128 image keeps a 256x128
        // atlas.
        int paddedWidth = MathUtils.nextPowerOfTwo(options.outWidth);
        int paddedHeight = MathUtils.nextPowerOfTwo(options.outHeight);

        // The builder itself is handed over, so the loader can reach the host later.
        textureHost.addResource(key, new TextureDataLoader(this, paddedWidth, paddedHeight, bitmapTextureFormat, textureOptions, assetPath));
    }

    public final void textureAtlas(String key, String assetPath) {
        textureAtlas(key, assetPath, BitmapTextureFormat.RGBA_8888);
    }

    /**
     * Unlike single textures, the atlas file is read and measured only when the loader runs. The
     * value is the utils.TextureLoader of that descriptor.
     */
    public final void textureAtlas(String key, final String assetPath, final BitmapTextureFormat bitmapTextureFormat) {
        // An anonymous loader is used because, unlike the other kinds, an atlas needs no size
        // measured up front.
        this.host.addResource(key, new DataLoader<ITextureLoader>() {
            @Override
            public ITextureLoader load() {
                return new TextureLoader(assetPath, host.getActivity(), bitmapTextureFormat);
            }

            @Override
            public void unload(ITextureLoader textureLoader) {
                // Unloading is left to the texture loader that load returned.
                textureLoader.unload();
            }
        });
    }

    public final TextureRegionResourceBuilder textureRegion() {
        // Each call returns a new builder bound to the same host.
        return new TextureRegionResourceBuilder(this.host);
    }

    public final void tiledTexture(String key, String assetPath, int rows, int cols) {
        BitmapTextureFormat bitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
        // Tiled textures always use 32-bit RGBA and plain bilinear filtering, without
        // premultiplied alpha, and callers cannot change either.
        TextureOptions textureOptions = TextureOptions.BILINEAR;
        IResourceManager<String> textureHost = this.host;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream;

        options.inJustDecodeBounds = true;
        inputStream = null;

        try {
            AssetManager resourcesManager = textureHost.getActivity().getResources().getAssets();
            // Builds the same "gfx/" path as texture, by concat instead of a StringBuilder.
            inputStream = resourcesManager.open("gfx/".concat(assetPath));
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream, null, options);
        close(inputStream);
        int paddedWidth = MathUtils.nextPowerOfTwo(options.outWidth);
        int paddedHeight = MathUtils.nextPowerOfTwo(options.outHeight);

        // Unlike a single texture, the loader also receives the options carrying the measured
        // size, plus the row and column counts of the tile grid.
        textureHost.addResource(key, new TiledTextureDataLoader(this, paddedWidth, paddedHeight, bitmapTextureFormat, textureOptions, assetPath, options, rows, cols));
    }

    public final TiledTextureRegionResourceBuilder tiledTextureRegion() {
        // As with textureRegion, each call gives a fresh builder on the shared host.
        return new TiledTextureRegionResourceBuilder(this.host);
    }

    /** Closes a stream that the bounds decoding read; null when the asset failed to open. */
    private static void close(InputStream inputStream) {
        // Skipping null lets callers pass the stream straight through even when opening failed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }
}
