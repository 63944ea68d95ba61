/*
 * Checks how the device locale picks the game's texts and per-language art under Robolectric. The
 * @Config qualifiers set the locale before the application starts, and each test reads the static
 * Constants.LOCAL and the StringsResources hint tables that the start fills. Two tests check all
 * languages directly. One runs each language's init and checks the hint table sizes for each pack.
 * The other sets Constants.LOCAL by hand and declares the locale and menu resources, then looks up
 * each label's texture.
 */
package com.velnenix.escapeaction.texts;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.objects.StringsResourcesDE;
import com.velnenix.escapeaction.objects.StringsResourcesEN;
import com.velnenix.escapeaction.objects.StringsResourcesES;
import com.velnenix.escapeaction.objects.StringsResourcesFR;
import com.velnenix.escapeaction.objects.StringsResourcesKO;
import com.velnenix.escapeaction.objects.StringsResourcesZHTW;
import com.velnenix.escapeaction.resources.AndengineResourceManager;
import com.velnenix.escapeaction.resources.scene_resources.LocalsResources;
import com.velnenix.escapeaction.resources.scene_resources.MenuSceneResources;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.mods.GamePack;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.LocaleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The device's language picks the texts (MainApplication) and the per-language art (gfx/locals/<code>/). */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The hint and advice for room 2 of the Classic pack (row 1 of the table at offset 0). */
    private static String[] room2Hint() {
        // HINTS_HASH_MAP is keyed by a pack's stage index offset; index 1 of the table is the
        // second room.
        return StringsResources.HINTS_HASH_MAP.get(AvailableGamePacks.classic.getStagesIndexOffset())[1];
    }

    @Test
    @Config(qualifiers = "de")
    public void germanDeviceStartsInGerman() {
        // The launch brings up the menu; the hint texts and the exit title must then be German.
        MainActivity activity = GameRunner.launch();
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);
        assertEquals("de", Constants.LOCAL);
        assertEquals("Bild", room2Hint()[0]);
        assertEquals("Die Mona Lisa\nantippen und\nden Schl\u00fcssel nehmen", room2Hint()[1]);
        assertEquals("Ausgang", LocaleData.EXIT_TITLE);
    }

    @Test
    @Config(qualifiers = "it")
    public void unknownLanguageGetsEnglish() {
        assertEquals("en", Constants.LOCAL);
        assertEquals("Picture", room2Hint()[0]);
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwaneseChineseGetsTraditionalChinese() {
        // Region TW maps to the code zh_TW, whose hints use traditional characters.
        assertEquals("zh_TW", Constants.LOCAL);
        assertEquals("\u5716\u7247", room2Hint()[0]);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void otherChineseKeepsEnglishTexts() {
        // Other Chinese regions get the code zh_CH, but the hint texts stay English.
        assertEquals("zh_CH", Constants.LOCAL);
        assertEquals("Picture", room2Hint()[0]);
    }

    @Test
    public void eachPackHintTableHasOneRowPerRoomInEveryLanguage() {
        // The test relies on each init replacing the static tables, so each pass checks the
        // language that was just initialised.
        Runnable[] inits = {StringsResourcesEN::init, StringsResourcesDE::init, StringsResourcesES::init,
                StringsResourcesFR::init, StringsResourcesKO::init, StringsResourcesZHTW::init};
        GamePack[] packs = {AvailableGamePacks.classic, AvailableGamePacks.halloween, AvailableGamePacks.christmas};
        for (int i = 0; i < inits.length; i++) {
            inits[i].run();
            for (GamePack pack : packs) {
                String[][] table = StringsResources.HINTS_HASH_MAP.get(pack.getStagesIndexOffset());
                // A pack with N available levels must have exactly N rows, each with two strings;
                // the failure message names the language by its index in inits.
                assertEquals("language " + i + ", " + pack.getName(), pack.getNumberOfAvailableLevels(), table.length);
                for (String[] row : table) {
                    assertEquals(2, row.length);
                }
            }
        }
    }

    @Test
    public void everyLanguageCodeHasItsLabelsArt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // LOCAL is set directly because it selects which language's art LocalsResources and
        // MenuSceneResources declare.
        for (String code : new String[]{"en", "ru", "zh_TW", "zh_CH", "ja", "ko", "de", "fr", "es"}) {
            Constants.LOCAL = code;
            // A fresh manager for each code means labels declared for the previous code cannot
            // satisfy this lookup.
            AndengineResourceManager resources = new AndengineResourceManager(activity);
            new LocalsResources(resources).declareResources();
            new MenuSceneResources(resources).declareResources();
            for (String label : new String[]{"LabelPlay", "LabelShop", "LabelExit", "LabelAchievements", "LabelTimeUp",
                    "ModeClassicLabel", "ModeHalloweenLabel", "ModeChristmasLabel", "ModeTutorialLabel"}) {
                assertNotNull(code + " " + label, resources.getTextureRegion(label));
            }
        }
    }
}
