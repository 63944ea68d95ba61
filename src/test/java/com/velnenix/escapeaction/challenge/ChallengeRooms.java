package com.velnenix.escapeaction.challenge;

import android.content.SharedPreferences;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.vo.Constants;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Test-side helpers: open a challenge room as the game does, touch it, wait for it, leave it by its door. */
final class ChallengeRooms {

    private ChallengeRooms() {
    }

    /** Launches the game and opens classic room {@code number} (Stage{@code number}) through GameScene. */
    static MainActivity open(int number) {
        MainActivity activity = GameRunner.launch();
        Constants.currentStage = null;
        Constants.isLevelComplete = false;
        Constants.isNeedRefresh = false;
        Constants.isIgnoreTouch = false;
        Constants.currentGamePack = AvailableGamePacks.classic;
        Constants.CURRENT_LEVEL = number - 1;
        Constants.sceneManager.setGameScreen();
        runUntil(() -> Constants.currentStage instanceof ChallengeRoom && ((ChallengeRoom) Constants.currentStage).isLoaded(), 5);
        return activity;
    }

    static ChallengeRoom room() {
        return (ChallengeRoom) Constants.currentStage;
    }

    /** Taps the target dialog away once it has grown past half size (the countdown is skipped). */
    static void skipTarget(MainActivity activity) {
        Entity target = field(room(), "targetContainer");
        runUntil(() -> target.getScaleX() > 0.6f, 4);
        GameRunner.tap(activity, 240, 300);
        assertTrue(room().isChallengeBegan());
    }

    /** Down at (x0, y0), moves in steps to (x1, y1), up there. */
    static void drag(MainActivity activity, float x0, float y0, float x1, float y1) {
        GameRunner.touch(activity, TouchEvent.ACTION_DOWN, x0, y0);
        GameRunner.runSeconds(0.05);
        for (int i = 1; i <= 4; i++) {
            GameRunner.touch(activity, TouchEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
            GameRunner.runSeconds(0.02);
        }
        GameRunner.touch(activity, TouchEvent.ACTION_UP, x1, y1);
        GameRunner.runSeconds(0.2);
    }

    /** Runs frames until the condition holds; fails after maxSeconds. */
    static void runUntil(BooleanSupplier condition, double maxSeconds) {
        for (double t = 0; !condition.getAsBoolean(); t += 0.1) {
            assertTrue("condition not reached in " + maxSeconds + " s", t < maxSeconds);
            GameRunner.runSeconds(0.1);
        }
    }

    /** After the mini-game is won: the door opens, and a tap on it moves the game on to the next room. */
    static void passThroughDoor(MainActivity activity, int number) {
        TopRoom room = room();
        runUntil(room::isDoorOpen, 10);
        tap(activity, field(room, "door"));
        assertEquals(number, (int) Constants.CURRENT_LEVEL);
    }

    /** The seconds the pass took are stored for challenge {@code index} (room number / 5 - 1) and put in the model; returns them. */
    static float assertPassTimeSaved(MainActivity activity, int index, float limit) {
        SharedPreferences prefs = GameRunner.prefs();
        runUntil(() -> prefs.contains("challengeTime" + index), 1);
        float saved = prefs.getFloat("challengeTime" + index, -2);
        assertTrue("saved " + saved, saved > 0 && saved < limit);
        assertEquals(saved, room().getGameModel().getChallengeTimeModel().getTime()[index], 0);
        return saved;
    }
}
