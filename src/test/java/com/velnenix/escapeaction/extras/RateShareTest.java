/*
 * Tests of the rate and share buttons and of their achievements. Intents are read from the shadow
 * activity, and unlocks are checked through the saved achievement preferences. Rating unlocks its
 * achievement only when a later menu is built while a network is active, whereas sharing unlocks
 * on the tap itself. backToTheMenu goes from the menu to the classic map and back so that a new
 * menu is built. setUp clears the achievements queue and the rated and shared flags.
 */
package com.velnenix.escapeaction.extras;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.rate.RateDialogController;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateShareTest {

    @Before
    public void setUp() {
        AchievementsManager.getInstance().clearQueue();
        GameRunner.prefs().edit().putBoolean("isRated", false).putBoolean("isShared", false).commit();
    }

    private static boolean unlocked(int id) {
        // Unlocks are saved under "achievement" followed by the id, so for example id 6 reads the
        // key achievement6.
        return GameRunner.prefs().getBoolean("achievement" + id, false);
    }

    /** Play, Classic, then Home on the map: the menu is built anew. */
    private static MenuScene backToTheMenu(MainActivity activity) throws Exception {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        GameRunner.tap(activity, GameRunner.field(menu, "playButton"));
        GameRunner.tap(activity, GameRunner.field(GameRunner.field(GameRunner.field(menu, "modeSelectController"), "modeSelectView"), "classicModeLabel"));
        // Three seconds cover each change of scene: first to the map, then back to the menu.
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);
        GameRunner.tap(activity, GameRunner.field(GameRunner.field(map.levelController, "levelView"), "homeButton"));
        GameRunner.runSeconds(3);
        // The scene returned is a new MenuScene, so any checks run when a menu is built run again.
        return (MenuScene) GameRunner.scene(activity);
    }

    @Test
    public void theMenuRateButtonOpensTheStorePageAndTheNextMenuOnlineUnlocksTheRateAchievement() throws Exception {
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        GameModel gameModel = (GameModel) GameRunner.field(activity, "gameModel");

        GameRunner.tap(activity, GameRunner.field(GameRunner.field(menu, "rateButton"), "btn"));
        // The rate tap starts a view intent for the store page of this app's package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        // isRated is set on the tap, before any achievement is unlocked.
        assertTrue(GameRunner.prefs().getBoolean("isRated", false));

        // Offline, the next menu leaves the achievement locked; online, it unlocks it and pays 20.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the test makes the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        backToTheMenu(activity);
        assertFalse(unlocked(AchievementsType.RATE_ACHIEVEMENT));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The balance is read after the offline step, so the +20 checked below comes only from the
        // online menu.
        float coins = gameModel.getMoneyModel().getMoney();
        backToTheMenu(activity);
        assertTrue(unlocked(AchievementsType.RATE_ACHIEVEMENT));
        assertEquals(coins + 20, GameRunner.prefs().getFloat("coinsData", 0), 0f);
    }

    @Test
    public void roomNineAsksForARatingAndYesOpensTheStorePage() throws Exception {
        // Progress 8 opens map index 8, the ninth room.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 8).commit();
        MainActivity activity = GameRunner.launch();
        GameScene room = Play.enterRoom(activity, 8);
        assertTrue(room.getCurrentController() instanceof RateDialogController);
        // The room opens with the rate dialog as its current controller and the scene paused.
        assertTrue(room.isPause());

        Object view = GameRunner.field(room.getCurrentController(), "rateDialogView");
        GameRunner.tap(activity, GameRunner.field(view, "yesButton"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertTrue(GameRunner.prefs().getBoolean("isRated", false));
        assertFalse(((Entity) view).hasParent());
        // Yes detaches the dialog and resumes the scene.
        assertFalse(room.isPause());
    }

    @Test
    public void theMenuShareButtonSendsTheShareTextAndUnlocksTheShareAchievement() throws Exception {
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        GameModel gameModel = (GameModel) GameRunner.field(activity, "gameModel");
        float coins = gameModel.getMoneyModel().getMoney();

        GameRunner.tap(activity, GameRunner.field(GameRunner.field(menu, "shareButton"), "btn"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share tap starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share title, a space, and the Play Store details URL for this
        // package.
        assertEquals(StringsResources.FACEBOOK_SHARE_TITLE + " https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(GameRunner.prefs().getBoolean("isShared", false));

        assertTrue(unlocked(AchievementsType.SHARE_ACHIEVEMENT));
        assertEquals(coins + 20, gameModel.getMoneyModel().getMoney(), 0f);
        // Unlike rating, sharing unlocks its achievement and pays 20 coins on the tap, both in
        // memory and in coinsData.
        assertEquals(coins + 20, GameRunner.prefs().getFloat("coinsData", 0), 0f);
        // One second lets the popup take the unlocked achievement from the queue.
        GameRunner.runSeconds(1);
        Object popupView = GameRunner.field(menu.getAchievementsPopUp(), "achievementView");
        assertEquals(gameModel.getAchievementsModel().getAchievement(AchievementsType.SHARE_ACHIEVEMENT),
                GameRunner.field(popupView, "achievement"));
    }
}
