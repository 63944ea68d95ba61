/*
 * Loads images from the assets under gfx/ into textures, each image in its own BitmapTextureAtlas
 * at (0, 0). Each texture is loaded into the engine's texture manager before its region is
 * returned. The path-only overload reads the image size first and sizes the atlas from it. The
 * tiled loader also cuts the image into a grid. Any failure while loading is rethrown as a
 * RuntimeException.
 */
package com.velnenix.escapeaction.vo.factories;

import android.graphics.BitmapFactory;

import com.velnenix.escapeaction.vo.Constants;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public abstract class TextureFactory
{
    public static TextureRegion getTexture(final String path, final int w, final int h)
    {
        // The atlas is w by h in RGBA_8888 with bilinear filtering; the image must fit inside it
        // from (0, 0).
        final BitmapTextureAtlas texture = new BitmapTextureAtlas(w, h, BitmapTexture.BitmapTextureFormat.RGBA_8888,
                TextureOptions.BILINEAR);
        TextureRegion result = null;

        try
        {
            // The base path is static state of the region factory, so it is set on every call.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
            result = BitmapTextureAtlasTextureRegionFactory.createFromAsset(

                    texture, Constants.defaultContext, path, 0, 0);
            // Registers the atlas with the engine's texture manager, which is what makes the
            // returned region drawable.
            Constants.defaultEngine.getTextureManager().loadTexture(texture);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * The atlas is sized from the image bounds, each side rounded up to a power of two.
     */
    public static TextureRegion getTexture(final String path)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the width and height are read; no pixel memory is allocated for the image.
        options.inJustDecodeBounds = true;
        try (InputStream is = Constants.defaultContext.getAssets().open(Constants.ASSETS_PLACEMENT + path)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
        // Example: a 300 by 200 image gets a 512 by 256 atlas.
        return getTexture(path, MathUtils.nextPowerOfTwo(options.outWidth), MathUtils.nextPowerOfTwo(options.outHeight));
    }

    /**
     * The w by h atlas holds the image at (0, 0), cut into cols columns and rows rows.
     */
    public static TiledTextureRegion getTiledTexture(final String path, final int w, final int h, final int cols, final int rows)
    {
        final BitmapTextureAtlas texture = new BitmapTextureAtlas(w, h, BitmapTexture.BitmapTextureFormat.RGBA_8888,
                TextureOptions.BILINEAR);
        TiledTextureRegion result = null;

        try
        {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
            // Each tile is the image's width divided by cols and its height divided by rows.
            result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, Constants.defaultContext, path, 0, 0, cols, rows);
            Constants.defaultEngine.getTextureManager().loadTexture(texture);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

}
