package com.velnenix.escapeaction.extras;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;

import java.util.List;

import org.anddev.andengine.entity.shape.RectangularShape;

import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertTrue;

/** A player's moves for the tests of this package: the way to a room. */
final class Play {

    private Play() {
    }

    /** From the menu: Play, Classic, then the door of level index (0-based) on the map. */
    static GameScene enterRoom(MainActivity activity, int index) {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, field(menu, "playButton"));
        tap(activity, field(field(field(menu, "modeSelectController"), "modeSelectView"), "classicModeLabel"));
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);
        tap(activity, GameRunner.<List<RectangularShape>>field(field(map.levelController, "levelView"), "levelButtons").get(index));
        GameRunner.runSeconds(4);
        assertTrue(GameRunner.scene(activity) instanceof GameScene);
        return (GameScene) GameRunner.scene(activity);
    }
}
