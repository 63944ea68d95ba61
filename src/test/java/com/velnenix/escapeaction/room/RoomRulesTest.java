/*
 * Checks the rules every room relies on: a closed door keeps the player in the room, an open door
 * moves them on once, progress is saved per pack in shared preferences, an interstitial is shown
 * on a fixed rhythm, the last room of a pack ends it, and the pause menu can be used to leave. The
 * shadow replaces the Interstitial class of the instrumented adservice package, so an ad is always
 * ready and each show is only counted. Each test starts and ends with Rooms.freshState, because
 * the Constants fields are static and survive from one test to the next. passAndOpenTheDoor is the
 * shared way of passing the room on screen and going through its door.
 */
package com.velnenix.escapeaction.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.Door;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.stages.Stage1;
import com.velnenix.escapeaction.scenes.stages.Stage1010;
import com.velnenix.escapeaction.scenes.stages.Stage8;
import com.velnenix.escapeaction.scenes.stages.Stage9;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.LocaleData;

import java.util.List;

import adservice.Interstitial;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the rooms rest on: the door and the pass, saved progress, the interstitial, the end of a pack. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomRulesTest.ShadowInterstitial.class, instrumentedPackages = "adservice")
public class RoomRulesTest {

    /** An ad service that always has an ad, and counts the ads shown. */
    @Implements(Interstitial.class)
    public static class ShadowInterstitial {
        /**
         * Reset to zero before each test, so each test counts only its own shows.
         */
        static int shown;

        @Implementation
        protected static boolean isLoaded() {
            // Always reporting a loaded ad leaves the game's own counter as the only thing that
            // decides whether an ad is shown.
            return true;
        }

        @Implementation
        protected static void show(Activity activity) {
            // Counts the show and never opens anything on screen.
            shown++;
        }
    }

    @Before
    public void freshInstall() {
        Rooms.freshState();
        // The shadow's counter is static as well, so it is reset together with the game state.
        ShadowInterstitial.shown = 0;
    }

    @After
    public void leaveAFreshInstall() {
        Rooms.freshState();
    }

    private static void passAndOpenTheDoor(MainActivity activity) {
        // Constants.currentStage is the room on screen, whichever pack or index it comes from.
        TopRoom room = (TopRoom) Constants.currentStage;
        room.passLevel();
        // 1.2 seconds after passLevel the door is open; the first test asserts this after the same
        // wait.
        GameRunner.runSeconds(1.2);
        GameRunner.tap(activity, GameRunner.<Door>field(room, "door"));
        // Three seconds cover the move to the next room or to the end-of-pack dialog.
        GameRunner.runSeconds(3);
    }

    @Test
    public void aClosedDoorKeepsTheRoomAndAnOpenDoorPassesItOnceWithoutLoweringProgress() {
        // Saved progress is stored under the pack name followed by lastSavedStagesData; here nine
        // rooms are already done.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 9).commit();
        MainActivity activity = GameRunner.launch();
        // Map index 7 is the door of room 8, so Stage8 opens with CURRENT_LEVEL 7.
        Rooms.openClassicRoomFromMap(activity, 7);
        Stage8 room = (Stage8) Constants.currentStage;
        Door door = GameRunner.field(room, "door");

        GameRunner.tap(activity, door);
        GameRunner.runSeconds(2);
        // A tap on the closed door leaves both the stage and the level unchanged.
        assertSame(room, Constants.currentStage);
        assertEquals(7, (int) Constants.CURRENT_LEVEL);

        room.passLevel();
        GameRunner.runSeconds(1.2);
        assertTrue(door.isOpen());
        // Two taps on the open door before the next frame.
        float[] p = GameRunner.center(door);
        // Both down and up pairs are delivered before any frame runs, yet the level goes only from
        // 7 to 8.
        for (int i = 0; i < 2; i++) {
            GameRunner.touch(activity, MotionEvent.ACTION_DOWN, p[0], p[1]);
            GameRunner.touch(activity, MotionEvent.ACTION_UP, p[0], p[1]);
        }
        GameRunner.runSeconds(3);
        assertEquals(8, (int) Constants.CURRENT_LEVEL);
        assertTrue(Constants.currentStage instanceof Stage9);
        // Passing room 8 does not lower the saved 9 to 8, while the last room played is recorded
        // as 8.
        assertEquals(9, GameRunner.prefs().getInt("ClassiclastSavedStagesData", 0));
        assertEquals(8, GameRunner.prefs().getInt("ClassiclastLevelPlayed", 0));
    }

    @Test
    public void savedProgressAndTutorialsAreLoadedAtLaunch() {
        // Progress of three rooms and the first tutorial marked done are both saved before the
        // launch reads them.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 3).putBoolean("tutorial1", true).commit();
        MainActivity activity = GameRunner.launch();
        LevelsScene map = Rooms.openClassicMap(activity);
        List<RectangularShape> doors = Rooms.mapDoors(map);
        // Three rooms done: room 5 is locked, the map stays.
        GameRunner.tap(activity, doors.get(4));
        GameRunner.runSeconds(2);
        assertSame(map, GameRunner.scene(activity));

        // Door index 0 is room 1, which is open.
        GameRunner.tap(activity, doors.get(0));
        GameRunner.runSeconds(4);
        assertTrue(Constants.currentStage instanceof Stage1);
        // The tutorial field stays null because tutorial1 was loaded as already done.
        assertNull(GameRunner.field(Constants.currentStage, "tutorial"));
    }

    @Test
    public void fromIndexFifteenEveryOtherRoomShowsTheInterstitial() {
        // The stored value under this key is set to 0 before launch.
        GameRunner.prefs().edit().putInt("howoftenusercanseeads1142", 0).commit();
        MainActivity activity = GameRunner.launch();
        Rooms.openRoom(activity, 13);
        // Index 13 shows no ad and leaves ADS_SHOW_TIMER at 0.
        assertEquals(0, ShadowInterstitial.shown);
        assertEquals(0, Constants.ADS_SHOW_TIMER);

        // With a loaded ad, the sequence is: index 15 shows one ad and sets the timer to 1, index
        // 16 shows none and sets it back to 0, and index 17 shows the second ad.
        Rooms.openRoom(activity, 15);
        assertEquals(1, ShadowInterstitial.shown);
        assertEquals(1, Constants.ADS_SHOW_TIMER);
        passAndOpenTheDoor(activity);
        assertEquals(16, (int) Constants.CURRENT_LEVEL);
        assertEquals(1, ShadowInterstitial.shown);
        assertEquals(0, Constants.ADS_SHOW_TIMER);
        passAndOpenTheDoor(activity);
        assertEquals(17, (int) Constants.CURRENT_LEVEL);
        assertEquals(2, ShadowInterstitial.shown);
    }

    @Test
    public void theLastRoomOfAPackShowsTheEndDialogInsteadOfANextRoom() {
        MainActivity activity = GameRunner.launch();
        // The pack is changed after launch, and openRoom opens rooms of whichever pack is current;
        // index 1009 is Stage1010.
        Constants.currentGamePack = AvailableGamePacks.halloween;
        Rooms.openRoom(activity, 1009);
        Stage1010 room = (Stage1010) Constants.currentStage;

        passAndOpenTheDoor(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(LocaleData.END_MOVE_LEVELS_MSG, shadowOf(dialog).getMessage().toString());
        // The dialog on screen is the one the activity keeps under DIALOG_END_OF_PACK, and the
        // room stays current instead of being replaced.
        assertSame(dialog, shadowOf(activity).getDialogById(MainActivity.DIALOG_END_OF_PACK));
        assertSame(room, Constants.currentStage);
        // Halloween progress is saved as 10, and no classic key is ever written, so each pack
        // keeps its own count.
        assertEquals(10, GameRunner.prefs().getInt("HalloweenlastSavedStagesData", 0));
        assertFalse(GameRunner.prefs().contains("ClassiclastSavedStagesData"));
        // A second tap on the open door raises nothing.
        GameRunner.tap(activity, GameRunner.<Door>field(room, "door"));
        // The saved count is still 10 after the second tap.
        assertEquals(10, GameRunner.prefs().getInt("HalloweenlastSavedStagesData", 0));
    }

    @Test
    public void withTheDoorOpenThePausesMenuButtonLeavesWithoutPassingTheRoom() {
        // Saved progress equals the index of the room opened, so a recorded pass would change it.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 22).commit();
        MainActivity activity = GameRunner.launch();
        GameScene scene = Rooms.openRoom(activity, 22);
        ((TopRoom) Constants.currentStage).passLevel();
        GameRunner.runSeconds(1.2);
        // The pause button belongs to the inventory; the pause view is then found on the scene's
        // current controller.
        GameRunner.tap(activity, GameRunner.field(scene.getInventory(), "pause"));
        Entity pauseView = GameRunner.field(scene.getCurrentController(), "pauseView");
        GameRunner.tap(activity, GameRunner.field(pauseView, "menuButton"));
        GameRunner.runSeconds(3);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);
        // The count stays 22: leaving through the menu with the door open does not record the room
        // as passed.
        assertEquals(22, GameRunner.prefs().getInt("ClassiclastSavedStagesData", 0));
    }
}
