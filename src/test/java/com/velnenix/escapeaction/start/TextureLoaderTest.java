/*
 * Loads the general atlas through TextureLoader inside a Robolectric activity and checks the
 * regions it cuts from the descriptor. Lookups ignore case, both regions share one texture page,
 * and a tiled region splits its width by the column count.
 */
package com.velnenix.escapeaction.start;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.utils.TextureLoader;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The atlas descriptor: a page line, then "name x y width height" regions found by name in any case. */
@RunWith(RobolectricTestRunner.class)
public class TextureLoaderTest {

    @Test
    public void regionsByNameInAnyCaseAndTiledRegionsCut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // general_atlas.atlas: "page: general_atlas.png" (976 x 712), then "fog_back.png 382 0 256 205",
        // "digits.png 506 652 220 32", ...
        TextureLoader loader = new TextureLoader("general/general_atlas.atlas", activity, BitmapTexture.BitmapTextureFormat.RGBA_8888);

        // The name differs in case from the descriptor's fog_back.png, and the loader must still
        // match it.
        TextureRegion fog = loader.getTexture("Fog_Back.PNG");
        assertEquals(382, fog.getTexturePositionX());
        assertEquals(0, fog.getTexturePositionY());
        assertEquals(256, fog.getWidth());
        assertEquals(205, fog.getHeight());
        // The page is sized up to powers of two.
        assertEquals(1024, fog.getTexture().getWidth());
        assertEquals(1024, fog.getTexture().getHeight());

        TiledTextureRegion digits = loader.getTiledTexture("DIGITS.png", 10, 1);
        // Both regions come from the same page, so one texture object serves them both.
        assertSame(fog.getTexture(), digits.getTexture());
        assertEquals(506, digits.getTexturePositionX());
        assertEquals(652, digits.getTexturePositionY());
        assertEquals(10, digits.getTileCount());
        // The tile width is 220 / 10 = 22; the tile height is the full 32 because there is one
        // row.
        assertEquals(22, digits.getTileWidth());
        assertEquals(32, digits.getTileHeight());
    }
}
