/*
 * Writes a saved game into the app's SharedPreferences before launch, then checks that the launch
 * loads it into the static model: user id, shared flag, unlocked achievements, and the coins shown
 * in the shop. Some keys are raw strings, so they must match the keys the loader reads.
 */
package com.velnenix.escapeaction.start;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.money.MoneyView;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts on a device that holds a saved game: the start loads it into the model. */
@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

    @Test
    public void launchLoadsTheSavedGame() throws Exception {
        // Both flags start false, so a true isShared afterwards can only come from the saved
        // value.
        Constants.isShared = false;
        Constants.isRated = false;
        // commit writes synchronously, so the values are stored before launch reads them.
        GameRunner.prefs().edit()
                .putString(Saver.USER_ID_DATA, "saved-player")
                .putFloat("coinsData", 250f)
                .putBoolean("achievement" + AchievementsType.PROGRESS1_ACHIEVEMENT, true)
                .putBoolean("isShared", true)
                .commit();

        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);

        assertEquals("saved-player", Constants.USER_ID);
        assertTrue(Constants.isShared);
        assertTrue(AchievementsManager.getInstance().getAchievementModel().getAchievement(AchievementsType.PROGRESS1_ACHIEVEMENT).isUnloked());
        // PROGRESS2 was not saved, so it must stay locked; only saved keys unlock achievements.
        assertFalse(AchievementsManager.getInstance().getAchievementModel().getAchievement(AchievementsType.PROGRESS2_ACHIEVEMENT).isUnloked());

        // The player opens the shop and sees the saved coins.
        GameRunner.tap(activity, GameRunner.field(menu, "shopButton"));
        MoneyView money = menu.getShopController().getShopView().getMoneyView();
        // The money view's second child is its text; the saved 250f must show as "250", with no
        // decimal part.
        assertEquals("250", ((Text) money.getChild(1)).getText());
    }
}
