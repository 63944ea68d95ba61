package com.velnenix.escapeaction.extras;

import android.content.SharedPreferences;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.utils.Saver;

import java.lang.reflect.Field;
import java.util.List;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A player's moves for the tests of this package: taps on the live sprites, the way to a room. */
final class Play {

    private Play() {
    }

    /** The game's preferences file, written before launch() to set up a saved state. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Saver.PREF_NAME, 0);
    }

    /** A private field of the program's object (the sprites have no getters). */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Taps the middle of a sprite where it is on screen now. */
    static void tap(MainActivity activity, Object sprite) {
        RectangularShape shape = (RectangularShape) sprite;
        float[] p = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
        GameRunner.tap(activity, p[0], p[1]);
    }

    /** From the menu: Play, Classic, then the door of level index (0-based) on the map. */
    static GameScene enterRoom(MainActivity activity, int index) throws Exception {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, field(menu, "playButton"));
        tap(activity, field(field(field(menu, "modeSelectController"), "modeSelectView"), "classicModeLabel"));
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);
        tap(activity, ((List<?>) field(field(map.levelController, "levelView"), "levelButtons")).get(index));
        GameRunner.runSeconds(4);
        assertTrue(GameRunner.scene(activity) instanceof GameScene);
        return (GameScene) GameRunner.scene(activity);
    }
}
