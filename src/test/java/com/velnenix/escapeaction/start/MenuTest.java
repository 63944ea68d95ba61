/*
 * Drives MainActivity's menu scene through taps and BACK presses under Robolectric, with
 * GameRunner supplying launch, tap, back, reflective field access and simulated engine time. Each
 * menu button is found by its field name and tapped. The test then checks which controller
 * MenuScene shows, that BACK closes it, and which intents the rate and share buttons start. The
 * other tests follow two scene paths: preview to menu to exit dialog, and menu to mode select to
 * map to room, where BACK toggles the room's pause.
 */
package com.velnenix.escapeaction.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.GlowingBtn;
import com.velnenix.escapeaction.scenes.achievements.AchievementsController;
import com.velnenix.escapeaction.scenes.bonus.BonusController;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.PreviewScene;
import com.velnenix.escapeaction.scenes.map.LevelView;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectController;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectView;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.LocaleData;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static com.velnenix.escapeaction.GameRunner.back;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu: its buttons reach their handlers through taps, and BACK closes or asks to leave. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Rate and share are static flags that the buttons set; clearing them first means a true value
     * afterwards can only come from the tap in this test.
     */
    @Before
    public void notRatedNorShared() {
        Constants.isRated = false;
        Constants.isShared = false;
    }

    @Test
    public void eachMenuButtonReachesItsHandler() throws Exception {
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);

        // Play opens mode selection as a dialog over the menu; BACK is expected to close that
        // dialog without leaving the menu, so each later button starts with no dialog open.
        tapButton(activity, menu, "playButton");
        assertTrue(menu.isDialogShowed());
        assertTrue(menu.getCurrentController() instanceof ModeSelectController);
        back(activity);
        assertFalse(menu.isDialogShowed());

        tapButton(activity, menu, "shopButton");
        assertTrue(menu.isDialogShowed());
        // The current controller must be the very object getShopController returns, not just any
        // shop controller.
        assertSame(menu.getShopController(), menu.getCurrentController());
        back(activity);
        assertFalse(menu.isDialogShowed());

        tapButton(activity, menu, "achievementsButton");
        assertTrue(menu.getCurrentController() instanceof AchievementsController);
        assertTrue(menu.isDialogShowed());
        back(activity);
        assertFalse(menu.isDialogShowed());

        tapButton(activity, menu, "giftsButton");
        assertTrue(menu.getCurrentController() instanceof BonusController);
        assertTrue(menu.isDialogShowed());
        back(activity);
        assertFalse(menu.isDialogShowed());

        // Rate opens the store page through a market: URI. getNextStartedActivity removes that
        // intent from Robolectric's queue, so the next call returns the share tap's intent.
        tapButton(activity, menu, "rateButton");
        assertTrue(Constants.isRated);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());

        tapButton(activity, menu, "shareButton");
        assertTrue(Constants.isShared);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT holds the SEND intent; its text must end with
        // a store link built from the package name.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        // Exit does not close the app at once; it first shows the exit dialog.
        tapButton(activity, menu, "exitButton");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(LocaleData.EXIT_MSG, shadowOf(exit).getMessage().toString());
    }

    @Test
    public void backDuringThePreviewWaitsThenOnTheMenuAsksToLeaveAndYesFinishes() {
        // Whatever AsyncTask the start runs executes inline on the calling thread, so loading
        // completes without a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Built directly rather than through GameRunner.launch, the activity is still on the
        // preview scene, unlike launch, whose scene the other tests find to be the menu.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(GameRunner.scene(activity) instanceof PreviewScene);
        // BACK during the preview neither leaves nor asks: after four simulated seconds the menu
        // is up and no dialog has been shown.
        back(activity);
        GameRunner.runSeconds(4);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        back(activity);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(LocaleData.EXIT_TITLE, shadowOf(exit).getTitle().toString());
        assertEquals(LocaleData.EXIT_MSG, shadowOf(exit).getMessage().toString());
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);

        // Yes finishes the activity only after the engine has stepped, so 0.1 s is run before the
        // check.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRunner.runSeconds(0.1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheMapForTheMenuAndPausesAndResumesARoom() throws Exception {
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tapButton(activity, menu, "playButton");
        // The Classic mode label inside the mode select view opens the Classic map; three
        // simulated seconds cover the scene change.
        tap(activity, ((ModeSelectView) field(menu.getCurrentController(), "modeSelectView")).getClassicModeLabel());
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);

        // From the map, BACK returns to the menu rather than asking to leave.
        back(activity);
        GameRunner.runSeconds(3);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);

        // The menu is fetched again so that the taps go to the scene that is current now.
        menu = (MenuScene) GameRunner.scene(activity);
        tapButton(activity, menu, "playButton");
        tap(activity, ((ModeSelectView) field(menu.getCurrentController(), "modeSelectView")).getClassicModeLabel());
        GameRunner.runSeconds(3);
        map = (LevelsScene) GameRunner.scene(activity);
        LevelView levels = (LevelView) field(map.levelController, "levelView");
        // The first level button opens room 1; four seconds let the room load.
        tap(activity, levels.getLevelButtons().get(0));
        GameRunner.runSeconds(4);
        GameScene room = (GameScene) GameRunner.scene(activity);

        // In a room BACK toggles pause: the first press pauses, the second resumes, and the scene
        // stays that same room rather than returning to the map.
        back(activity);
        assertTrue(room.isPause());
        back(activity);
        assertFalse(room.isPause());
        assertSame(room, GameRunner.scene(activity));
    }

    /** Taps the middle of the menu's button held in the given field. */
    private static void tapButton(MainActivity activity, MenuScene menu, String name) {
        // The button is read by its field name, so the string passed in must match MenuScene's
        // field name.
        IEntity button = field(menu, name);
        // A glowing button is its glow and the button sprite (its second child), which takes the touch.
        tap(activity, (RectangularShape) (button instanceof GlowingBtn ? button.getChild(1) : button));
    }
}
