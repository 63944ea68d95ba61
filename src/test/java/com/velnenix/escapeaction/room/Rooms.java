package com.velnenix.escapeaction.room;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.vo.Constants;

import java.util.List;

import org.anddev.andengine.entity.shape.RectangularShape;

import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;

/** Test-side steps shared by the room tests: a fresh state, the way to a room. */
final class Rooms {

    private Rooms() {
    }

    /** Puts the static game state back to a fresh install, since it outlives each test. */
    static void freshState() {
        Constants.completedTutorials.replaceAll((key, done) -> false);
        Constants.currentGamePack = AvailableGamePacks.classic;
        Constants.CURRENT_LEVEL = 0;
        Constants.COMPLETED_LEVELS = 0;
        Constants.AVAILABLE_LEVELS = 1;
        Constants.isLevelComplete = false;
        Constants.isNeedRefresh = false;
        Constants.isIgnoreTouch = false;
        Constants.isADFree = false;
        Constants.currentStage = null;
    }

    /** Menu -> Play -> Classic: the map of the classic pack. */
    static LevelsScene openClassicMap(MainActivity activity) {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, field(menu, "playButton"));
        Object modeSelectView = field(field(menu, "modeSelectController"), "modeSelectView");
        tap(activity, field(modeSelectView, "classicModeButton"));
        GameRunner.runSeconds(4);
        return (LevelsScene) GameRunner.scene(activity);
    }

    static List<RectangularShape> mapDoors(LevelsScene map) {
        return field(field(map.levelController, "levelView"), "levelButtons");
    }

    /** The map, then a tap on the door of room (index + 1); returns once the room is on screen. */
    static GameScene openClassicRoomFromMap(MainActivity activity, int index) {
        tap(activity, mapDoors(openClassicMap(activity)).get(index));
        GameRunner.runSeconds(4);
        return (GameScene) GameRunner.scene(activity);
    }

    /** Opens a room of the current pack the way the map does, without the taps. */
    static GameScene openRoom(MainActivity activity, int level) {
        Constants.CURRENT_LEVEL = level;
        Constants.sceneManager.setGameScreen();
        GameRunner.runSeconds(4);
        return (GameScene) GameRunner.scene(activity);
    }
}
