/*
 * Builds the game's five white fonts at a size scaled to the screen, each in its own texture
 * atlas, then loads the atlases and registers the fonts with the engine. init reads
 * Constants.defaultContext and Constants.defaultEngine, so it must run after both are set; until
 * then every public Font field is null.
 */
package com.velnenix.escapeaction.vo.enums;

import android.graphics.Color;

import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.util.MathUtils;

@SuppressWarnings("WeakerAccess")
public class FontsEnum {

    public static Font BOOK_ANTIQUA_BALD_WHITE;
    public static Font BOOK_ANTIQUA_BALD_WHITE_18;
    public static Font BOOK_ANTIQUA_BALD_WHITE_24;
    public static Font MV_BOLI_WHITE;
    public static Font RODEO_BOLD;

    public static void init() {
        FontFactory.setAssetBasePath("fonts/");

        // Takes the smaller of the horizontal and vertical StagePosition scalings of 1.0, so text
        // sized for the tighter axis still fits the other.
        float size = Math.min(StagePosition.applyH(1.0f), StagePosition.applyV(1.0f));

        // Atlas height grows with the square of the scale and is rounded up to a power of two:
        // size 1.5 gives 512 * 2.25 = 1152, which becomes 2048. Glyph size is the base point size
        // times the scale, truncated, so 30 at 1.5 becomes 45.
        final BitmapTextureAtlas baseFontTexture = new BitmapTextureAtlas(1024, MathUtils.nextPowerOfTwo(512 * (size * size)), TextureOptions.DEFAULT);
        BOOK_ANTIQUA_BALD_WHITE = FontFactory.createFromAsset(baseFontTexture, Constants.defaultContext, "BAB.ttf", (int) (30 * size), true, Color.rgb(255, 255, 255));

        final BitmapTextureAtlas baseFontTexture18 = new BitmapTextureAtlas(512, MathUtils.nextPowerOfTwo(256 * (size * size)), TextureOptions.DEFAULT);
        BOOK_ANTIQUA_BALD_WHITE_18 = FontFactory.createFromAsset(baseFontTexture18, Constants.defaultContext, "BAB.ttf", (int) (18 * size), true, Color.rgb(255, 255, 255));

        final BitmapTextureAtlas baseFontTexture24 = new BitmapTextureAtlas(1024, MathUtils.nextPowerOfTwo(512 * (size * size)), TextureOptions.DEFAULT);
        BOOK_ANTIQUA_BALD_WHITE_24 = FontFactory.createFromAsset(baseFontTexture24, Constants.defaultContext, "BAB.ttf", (int) (24 * size), true, Color.rgb(255, 255, 255));

        final BitmapTextureAtlas baseMvBoli = new BitmapTextureAtlas(512, MathUtils.nextPowerOfTwo(256 * (size * size)), TextureOptions.DEFAULT);
        MV_BOLI_WHITE = FontFactory.createFromAsset(baseMvBoli, Constants.defaultContext, "mvboli.ttf", (int) (27 * size), true, Color.rgb(255, 255, 255));

        final BitmapTextureAtlas baseRodeo = new BitmapTextureAtlas(512, MathUtils.nextPowerOfTwo(256 * (size * size)), TextureOptions.DEFAULT);
        RODEO_BOLD = FontFactory.createFromAsset(baseRodeo, Constants.defaultContext, "RodeoExtraBoldNormal.ttf", (int) (30 * size), true, Color.rgb(255, 255, 255));

        // Each atlas must be loaded and each font registered with the font manager before any text
        // drawn with these fonts can appear; the fonts are created first because createFromAsset
        // binds each one to its atlas.
        Constants.defaultEngine.getTextureManager().loadTextures(baseFontTexture, baseMvBoli, baseRodeo, baseFontTexture18, baseFontTexture24);
        Constants.defaultEngine.getFontManager().loadFont(BOOK_ANTIQUA_BALD_WHITE);
        Constants.defaultEngine.getFontManager().loadFont(MV_BOLI_WHITE);
        Constants.defaultEngine.getFontManager().loadFont(RODEO_BOLD);
        Constants.defaultEngine.getFontManager().loadFont(BOOK_ANTIQUA_BALD_WHITE_18);
        Constants.defaultEngine.getFontManager().loadFont(BOOK_ANTIQUA_BALD_WHITE_24);
    }

}
