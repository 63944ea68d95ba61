/*
 * Plays Stage209 under Robolectric from launch to the next room, using GameRunner to start the
 * activity, advance game time and send touches. The level counters in Constants are static and
 * outlive a test. They are copied before each test and written back after it, and the pack is put
 * back to classic. The helpers read the live scene: tap delivers a touch to an entity's shape,
 * game returns the current GameScene and door finds the Door among its touch areas.
 */
package com.velnenix.escapeaction.room;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.Door;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.stages.Stage209;
import com.velnenix.escapeaction.scenes.stages.Stage210;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Plays Stage209, one of the rooms brought in from the other version, to its door through
 * GameScene: inflate the balloon, pop it with the needle, take what the vent holds, show the code
 * with it and type the code on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PortedRoomTest {

    private MainActivity activity;
    /**
     * The Constants values as they stood before the test; restoreLevels writes them back.
     */
    private int level, completed, available;

    @Before
    public void keepLevels() {
        level = Constants.CURRENT_LEVEL;
        completed = Constants.COMPLETED_LEVELS;
        available = Constants.AVAILABLE_LEVELS;
    }

    @After
    public void restoreLevels() {
        // isLevelComplete is cleared so a room passed here does not leave the next test starting
        // in a completed state.
        Constants.currentGamePack = AvailableGamePacks.classic;
        Constants.CURRENT_LEVEL = level;
        Constants.COMPLETED_LEVELS = completed;
        Constants.AVAILABLE_LEVELS = available;
        Constants.isLevelComplete = false;
    }

    private void tap(IEntity entity) {
        // Only entities that are RectangularShapes can be tapped; any other entity fails with a
        // ClassCastException.
        GameRunner.tap(activity, (RectangularShape) entity);
    }

    private GameScene game() {
        return (GameScene) GameRunner.scene(activity);
    }

    private Door door() {
        // Returns the first Door registered as a touch area of the current scene, and fails the
        // test if there is none.
        for (Scene.ITouchArea area : game().getTouchAreas()) {
            if (area instanceof Door) {
                return (Door) area;
            }
        }
        throw new AssertionError("no door");
    }

    @Test
    public void stage209IsPlayedToItsDoor() {
        activity = GameRunner.launch();
        Constants.currentGamePack = AvailableGamePacks.classic;
        // The level is an index one below the stage number: 208 opens Stage209, which the cast
        // below relies on.
        Constants.CURRENT_LEVEL = 208;
        Constants.sceneManager.setGameScreen();
        // Four seconds of game time let the game screen build the room before its stage is read.
        GameRunner.runSeconds(4);
        Stage209 room = (Stage209) game().getCurrentStage();

        // hold the pump button until the balloon is full
        float[] pump = GameRunner.center(room.balloonButton);
        GameRunner.touch(activity, TouchEvent.ACTION_DOWN, pump[0], pump[1]);
        // The press stays down across 17 seconds of game time, and the balloon is pumped for as
        // long as the button is held.
        GameRunner.runSeconds(17);
        GameRunner.touch(activity, TouchEvent.ACTION_UP, pump[0], pump[1]);
        // A short run lets the engine handle the release before the next tap.
        GameRunner.runSeconds(0.2);

        tap(room.needleSprite);
        tap(room.needleSprite);
        tap(room.balloonSprite);
        // A hidden balloon shows it was popped.
        assertFalse(room.balloonSprite.isVisible());

        tap(room.ventButton);
        tap(room.ventSprite);
        tap(room.codeIconButton);
        assertTrue(room.codeImage.isVisible());

        tap(room.tabButton);
        // Each digit selects panel item digit - '1', so '1' taps item 0 and '7' taps item 6; the
        // code is expected to use the digits 1 to 9.
        for (char digit : room.correctCode.toCharArray()) {
            tap((IEntity) room.tabPanel.items.get(digit - '1'));
        }
        // Three seconds give the room time to open its door after the last digit.
        GameRunner.runSeconds(3);
        assertTrue(door().isOpen());

        tap(door());
        GameRunner.runSeconds(3);
        // Tapping the open door moves the level from 208 to 209, so the scene now holds Stage210.
        assertEquals(209, (int) Constants.CURRENT_LEVEL);
        assertTrue(game().getCurrentStage() instanceof Stage210);
    }
}
