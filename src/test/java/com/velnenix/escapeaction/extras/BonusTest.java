/*
 * Tests of the daily bonus shown when the menu opens. Each test backdates the saved
 * bonusLastTimeGiven against SystemClock.elapsedRealtime and sets the row counter. It then
 * launches the game and checks the bonus dialog, the coins or shop pack paid, and the preferences
 * written back. setUp clears the achievements queue and the rated and shared flags, so that
 * leftovers from another test do not change the payout.
 */
package com.velnenix.escapeaction.extras;

import android.os.SystemClock;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.bonus.BonusController;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void setUp() {
        AchievementsManager.getInstance().clearQueue();
        GameRunner.prefs().edit().putBoolean("isRated", false).putBoolean("isShared", false).commit();
    }

    @Test
    public void aDayAfterTheLastBonusTheMenuOpensWithDayOnesCoins() throws Exception {
        // The last bonus is backdated by 25 hours on the elapsedRealtime clock, so more than a day
        // has passed.
        GameRunner.prefs().edit().putLong("bonusLastTimeGiven", SystemClock.elapsedRealtime() - DAY - 3600 * 1000).commit();
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);

        // The menu opens with the bonus controller as its current controller.
        assertTrue(menu.getCurrentController() instanceof BonusController);
        Object[] ticks = (Object[]) GameRunner.field(GameRunner.field(menu.getCurrentController(), "bonusView"), "tickSigns");
        assertTrue(((Entity) ticks[0]).isVisible());
        // Only the first tick is shown, which marks day one of the row.
        assertFalse(((Entity) ticks[1]).isVisible());
        assertEquals(105f, GameRunner.prefs().getFloat("coinsData", 0), 0f);
        assertEquals(1, GameRunner.prefs().getInt("bonusInARow", 0));
        // Giving the bonus stores the current time, so the saved value is later than now minus one
        // day.
        assertTrue(GameRunner.prefs().getLong("bonusLastTimeGiven", 0) > SystemClock.elapsedRealtime() - DAY);

        GameRunner.tap(activity, GameRunner.field(GameRunner.field(menu.getCurrentController(), "bonusView"), "closeButton"));
        // The bonus view's close button leaves the menu with no dialog showing.
        assertFalse(menu.isDialogShowed());
    }

    @Test
    public void daysMissedAfterTheSixthBonusDoNotRestartTheRowTheNextIsTheSeventhTheHintPack() throws Exception {
        // Three days have passed and the row stands at 6; the test checks that the next bonus is
        // day 7 and not a restart at day 1.
        GameRunner.prefs().edit().putLong("bonusLastTimeGiven", SystemClock.elapsedRealtime() - 3 * DAY)
                .putInt("bonusInARow", 6).commit();
        MainActivity activity = GameRunner.launch();
        GameModel gameModel = (GameModel) GameRunner.field(activity, "gameModel");

        PackGoods pack = gameModel.getMainShopModel().getPackGoods().get(0);
        assertTrue(pack.isPurchased());
        assertTrue(GameRunner.prefs().getBoolean("shopGoods" + 0 + pack.getIdOfPackItems(), false));
        // Buying the pack is saved under shopGoods keys for both index 0 and index 99, each
        // followed by the pack's item id.
        assertTrue(GameRunner.prefs().getBoolean("shopGoods" + 99 + pack.getIdOfPackItems(), false));
        assertEquals(7, GameRunner.prefs().getInt("bonusInARow", 0));
        assertTrue(GameRunner.prefs().getBoolean("bonusAllBonusesGiven", false));
        // The seventh bonus pays the hint pack and no coins, so the balance stays at 100.
        assertEquals(100f, gameModel.getMoneyModel().getMoney(), 0f);
    }
}
