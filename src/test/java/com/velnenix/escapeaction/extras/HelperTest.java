/*
 * One test of the in-room helper. It uses the helper to open a door, records the use count and
 * time, and checks that the helper in the next room waits out a cool-down before it can be used
 * again. setUp clears the achievements queue and nulls HelperModel's static instance field, so the
 * saved use count and use time start empty. helperView and confirmDialogOpen reach the current
 * stage's helper view by reflection.
 */
package com.velnenix.escapeaction.extras;

import android.os.SystemClock;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.helper.HelperModel;
import com.velnenix.escapeaction.vo.Constants;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Before
    public void setUp() throws Exception {
        AchievementsManager.getInstance().clearQueue();
        // The helper's model is a process-wide singleton: start from what this test saved (nothing).
        Field instance = HelperModel.class.getDeclaredField("instance");
        // setAccessible lets reflection write the field whatever its access modifier; setting null
        // on a static field takes no target object.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Object helperView() throws Exception {
        // The view is found through Constants.currentStage, so after a room change it is the new
        // room's helper.
        return GameRunner.field(GameRunner.field(Constants.currentStage, "helperController"), "view");
    }

    private static boolean confirmDialogOpen() throws Exception {
        // The confirm dialog counts as open while it is attached to a parent.
        return ((Entity) GameRunner.field(helperView(), "confirmDialog")).hasParent();
    }

    @Test
    public void theHelperOpensTheDoorThenCoolsDownBeforeTheNextRoomCanUseIt() throws Exception {
        // With saved progress 10, the door at map index 10 can be entered.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 10).commit();
        MainActivity activity = GameRunner.launch();
        Play.enterRoom(activity, 10);
        TopRoom room = (TopRoom) Constants.currentStage;

        GameRunner.tap(activity, GameRunner.field(helperView(), "useBtn"));
        assertTrue(confirmDialogOpen());
        GameRunner.tap(activity, GameRunner.field(helperView(), "confirmBtn"));
        // Confirming closes the dialog; the door opens during the next 2 s.
        assertFalse(confirmDialogOpen());
        GameRunner.runSeconds(2);
        assertTrue(room.isDoorOpen());
        assertEquals(1, GameRunner.prefs().getInt("helperUseCount", 0));
        // The saved use time must be within 2.5 s of now.
        assertEquals(SystemClock.elapsedRealtime(), GameRunner.prefs().getLong("helperUseTime", 0), 2500);

        // Through the door to the next room: the first use cools down for 32 s.
        GameRunner.tap(activity, GameRunner.field(room, "door"));
        // 4 s covers the transition; assertNotSame proves a new stage replaced the room.
        GameRunner.runSeconds(4);
        assertNotSame(room, Constants.currentStage);
        GameRunner.tap(activity, GameRunner.field(helperView(), "useBtn"));
        assertFalse(confirmDialogOpen());
        // During the cool-down, Use shows a timer under one minute instead of the dialog.
        assertTrue(((ChangeableText) GameRunner.field(helperView(), "timerLabel")).getText().startsWith("00:00:"));

        // Since the confirm, 2 + 4 + 27 = 33 s have passed, which is beyond the 32 s cool-down, so
        // Use opens the dialog again.
        GameRunner.runSeconds(27);
        GameRunner.tap(activity, GameRunner.field(helperView(), "useBtn"));
        assertTrue(confirmDialogOpen());
    }
}
