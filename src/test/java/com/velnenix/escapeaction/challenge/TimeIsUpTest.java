/*
 * Follows stage 10's clock through the challenge room's life. The tests cover the target dialog
 * and the 3-2-1 countdown before the clock starts, running out of time, and the time-is-up panel
 * with its replay and levels buttons. They also cover a double tap during the intro and a restart
 * in mid-challenge. The room's parts are read by field name, and time is moved on with
 * GameRunner.runSeconds or with runUntil, which polls a condition.
 */
package com.velnenix.escapeaction.challenge;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.plumber.Tile;
import com.velnenix.escapeaction.objects.CustomNumber;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimeIsUpTest {

    @Test
    public void targetAndCountdownThenTimeRunsOutReplayRestartsTheRoomAndLevelsLeavesIt() {
        MainActivity activity = open(10);
        ChallengeRoom room = room();
        Entity target = field(room, "targetContainer");
        StageObject countdown = field(room, "levelStartCountdown");
        CustomNumber seconds = field(field(room, "timerView"), "secondsLeft");
        assertEquals(StringsResources.CHALLENGE_ROOM_10_TARGET, ((ChangeableText) field(room, "targetText")).getText());
        assertEquals(15, seconds.getNumber());

        // The target dialog, then the countdown 3, 2, 1 (tiles 2, 1, 0); the clock starts after it.
        List<Integer> shown = new ArrayList<>();
        // Each distinct countdown tile is recorded once, when the countdown is shown and scaled
        // past half size; the poll ends once the clock runs.
        runUntil(() -> {
            if (countdown.isVisible() && countdown.getScaleX() > 0.5f && !shown.contains(countdown.getCurrentTileIndex())) {
                shown.add(countdown.getCurrentTileIndex());
            }
            // At every poll, either the target is still shown or the clock is already running.
            assertTrue(target.isVisible() || room.isTimerActive());
            return room.isTimerActive();
        }, 10);
        assertEquals(List.of(2, 1, 0), shown);
        GameRunner.runSeconds(0.5);
        assertFalse(target.isVisible());

        Entity dialog = field(room, "timeIsUpDialog");
        GameRunner.runSeconds(10);
        // Ten seconds into the 15-second limit about 5 are left, give or take one second.
        assertEquals(5, seconds.getNumber(), 1);
        assertFalse(dialog.isVisible());
        // The panel appears within the remaining seconds, and the clock stops at 0.
        runUntil(dialog::isVisible, 6);
        assertFalse(room.isTimerActive());
        assertEquals(0, seconds.getNumber());
        // Entry 1 of the challenge time model reads 15, the room's limit, after the loss.
        assertEquals(15f, room.getGameModel().getChallengeTimeModel().getTime()[1], 0);
        // The lost board takes no more turns.
        Tile tile = ((Tile[][]) field(field(field(room, "miniGame"), "boardView"), "tileMap"))[0][0];
        float rotation = tile.getRotation();
        // A tap on a tile of the lost board leaves its rotation unchanged.
        tap(activity, tile.getSprite());
        GameRunner.runSeconds(0.4);
        assertEquals(rotation, tile.getRotation(), 0);

        tap(activity, field(dialog, "replaySprite"));
        // Replay builds a new room; the wait ends when the current stage is a different
        // ChallengeRoom that has loaded.
        runUntil(() -> Constants.currentStage instanceof ChallengeRoom && Constants.currentStage != room
                && ((ChallengeRoom) Constants.currentStage).isLoaded(), 5);
        ChallengeRoom replay = room();
        assertNotSame(room, replay);
        assertEquals("Stage10", replay.getClass().getSimpleName());
        assertFalse(((Entity) field(replay, "timeIsUpDialog")).isVisible());
        // The replayed room waits for its target intro again before its clock runs.
        assertFalse(replay.isTimerActive());
        skipTarget(activity);
        assertTrue(replay.isTimerActive());
        assertEquals(15, ((CustomNumber) field(field(replay, "timerView"), "secondsLeft")).getNumber());

        // Out of time again, the panel's other button leaves for the menu.
        Entity replayDialog = field(replay, "timeIsUpDialog");
        // A full 15 seconds with the clock already running, plus a margin.
        runUntil(replayDialog::isVisible, 16);
        // Waits 0.6 s after the panel shows before its button is tapped.
        GameRunner.runSeconds(0.6);
        tap(activity, field(replayDialog, "levelsSprite"));
        runUntil(() -> GameRunner.scene(activity) instanceof MenuScene, 5);
    }

    @Test
    public void aSecondTapWhileTheIntroShrinksLeavesTheClockAtOneSecondPerSecond() {
        MainActivity activity = open(10);
        Entity target = field(room(), "targetContainer");
        // The first tap comes once the target has grown past 0.6 of its scale, and the second
        // comes 0.05 s later, while the intro shrinks.
        runUntil(() -> target.getScaleX() > 0.6f, 4);
        for (int i = 0; i < 2; i++) {
            GameRunner.touch(activity, TouchEvent.ACTION_DOWN, 240, 300);
            GameRunner.touch(activity, TouchEvent.ACTION_UP, 240, 300);
            GameRunner.runSeconds(0.05);
        }
        GameRunner.runSeconds(5);
        // After 5 s the clock shows 10 to within one second, so the doubled tap did not speed it
        // up.
        assertEquals(10, ((CustomNumber) field(field(room(), "timerView"), "secondsLeft")).getNumber(), 1);
        // The skipped intro shows no countdown over the running game.
        assertFalse(((StageObject) field(room(), "levelStartCountdown")).isVisible());
    }

    @Test
    public void aRestartMidChallengeStopsTheClockOfTheRoomLeft() {
        MainActivity activity = open(10);
        skipTarget(activity);
        ChallengeRoom first = room();
        // The played-games count before the restart, compared again once the old room's time has
        // run out.
        int played = AchievementsManager.getInstance().getAchievementModel().getChallengeGamesPlayed();
        tap(activity, field(((GameScene) GameRunner.scene(activity)).getInventory(), "restart"));
        runUntil(() -> Constants.currentStage != first && room().isLoaded(), 5);
        // The 15 s of the room left run out meanwhile; the new room's clock starts after its intro.
        GameRunner.runSeconds(16);
        assertTrue(room().isTimerActive());
        assertEquals(played, AchievementsManager.getInstance().getAchievementModel().getChallengeGamesPlayed());
    }
}
