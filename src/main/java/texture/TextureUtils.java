package texture;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import screen.ScreenScale;

public abstract class TextureUtils
{
    /**
     * Each call creates its own atlas of w by h holding one image at (0, 0), so the asset must fit
     * within w by h.
     */
    public static TextureRegion createTextureRegion(final int w, final int h, final String path)
    {
        final BitmapTextureAtlas texture = new BitmapTextureAtlas(w, h, BitmapTexture.BitmapTextureFormat.RGBA_8888,
                TextureOptions.BILINEAR);
        TextureRegion result = null;

        try
        {
            final float scale = ScreenScale.scale;
            // The asset base path is global to the factory and is reset on every call, so paths
            // are relative to "gfx/".
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
            result = BitmapTextureAtlasTextureRegionFactory.createFromAsset(

                    texture, ScreenScale.context, path, 0, 0);
            ScreenScale.engine.getTextureManager().loadTexture(texture);
        } catch (final Exception e) {
            // Any load failure is rethrown unchecked, so a returned region is never null.
            throw new RuntimeException(e);
        }

        return result;
    }

}
