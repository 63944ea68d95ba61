/*
 * Tests that tap from the menu's Play button into the mode selection and then into each pack's
 * map. They check which packs are locked, which doors on each map are open, and which stage a door
 * starts. Progress and unlocks are set through preferences before launch. openModeSelect,
 * runUntil, child and tiles are shared helpers: find the mode view, wait for a scene class, find a
 * child entity by type, and read each door's tile into a string. Door indexes are 0-based, and
 * each pack adds its own offset to the stage number.
 */
package com.velnenix.escapeaction.map;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.map.ChristmasLevelsScene;
import com.velnenix.escapeaction.scenes.map.HalloweenLevelsScene;
import com.velnenix.escapeaction.scenes.map.LevelView;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectView;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.stages.Stage1;
import com.velnenix.escapeaction.scenes.stages.Stage1004;
import com.velnenix.escapeaction.scenes.stages.Stage2008;
import com.velnenix.escapeaction.scenes.stages.Stage232;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.GameRunner.center;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.prefs;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * From the menu's Play button through the mode selection to each pack's map, and from the map
 * into a room, as a player taps.
 */
@RunWith(RobolectricTestRunner.class)
public class PackMapsTest {

    @Test
    public void freshGameKeepsHalloweenAndChristmasLocked() throws Exception {
        MainActivity activity = GameRunner.launch();
        ModeSelectView modes = openModeSelect(activity);
        // On a fresh game both seasonal labels report isSelected, which here marks them as locked.
        assertTrue(modes.getHalloweenModeLabel().isSelected());
        assertTrue(modes.getChristmasModeLabel().isSelected());

        tap(activity, modes.getHalloweenModeLabel());
        tap(activity, modes.getChristmasModeLabel());
        GameRunner.runSeconds(3);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        assertTrue(menu.isDialogShowed());
        // Tapping the locked labels keeps the menu up, with the same mode selection still showing.
        assertSame(modes, child(menu, ModeSelectView.class));
    }

    @Test
    public void freshClassicMapOpensRoomOneOnlyAndATapOnItStartsIt() throws Exception {
        MainActivity activity = GameRunner.launch();
        tap(activity, openModeSelect(activity).getClassicModeLabel());
        LevelsScene map = (LevelsScene) runUntil(activity, LevelsScene.class);
        // The classic label opens a LevelsScene and makes classic the current pack.
        assertSame(AvailableGamePacks.classic, Constants.currentGamePack);
        LevelView view = child(map, LevelView.class);
        // The string has 250 characters, and only the first door is open.
        assertEquals("1" + "0".repeat(249), tiles(view));

        tap(activity, view.getLevelButtons().get(1));
        GameRunner.runSeconds(3);
        // Tapping a locked door leaves the map in place.
        assertSame(map, GameRunner.scene(activity));

        tap(activity, view.getLevelButtons().get(0));
        GameScene game = (GameScene) runUntil(activity, GameScene.class);
        assertEquals(0, (int) Constants.CURRENT_LEVEL);
        // Index 0 sets CURRENT_LEVEL 0 and starts Stage1; stage classes are numbered from 1.
        assertTrue(game.getCurrentStage() instanceof Stage1);
    }

    @Test
    public void finishedClassicPackOpensItsRoomsUpToTheLastOne() throws Exception {
        // After the last room the saved progress is 232; the map has 250 doors, and the empty slot
        // after room 232 stays shut.
        prefs().edit().putInt("ClassiclastSavedStagesData", 232).putInt("ClassiclastLevelPlayed", 231).commit();
        MainActivity activity = GameRunner.launch();
        tap(activity, openModeSelect(activity).getClassicModeLabel());
        LevelsScene map = (LevelsScene) runUntil(activity, LevelsScene.class);
        LevelView view = child(map, LevelView.class);
        // 232 open plus 18 shut gives 250 doors.
        assertEquals("1".repeat(232) + "0".repeat(18), tiles(view));

        // The map opens scrolled to the room played last.
        ClippingEntity panel = child(view, ClippingEntity.class);
        // The center of door 231 must lie within the panel's vertical span, from getY to getY +
        // getHeight.
        float y = center(view.getLevelButtons().get(231))[1];
        assertTrue(y > panel.getY() && y < panel.getY() + panel.getHeight());

        tap(activity, view.getLevelButtons().get(232));
        GameRunner.runSeconds(3);
        // Door 232, the empty slot, stays shut when tapped.
        assertSame(map, GameRunner.scene(activity));

        tap(activity, view.getLevelButtons().get(231));
        GameScene game = (GameScene) runUntil(activity, GameScene.class);
        assertEquals(231, (int) Constants.CURRENT_LEVEL);
        // Door 231 sets level 231 and starts Stage232.
        assertTrue(game.getCurrentStage() instanceof Stage232);
    }

    @Test
    public void halloweenOpensAfterProgress2AndShowsItsSavedRooms() throws Exception {
        // Achievement 6 (PROGRESS2) opens Halloween; Christmas still waits for achievement 8.
        prefs().edit().putBoolean("achievement6", true).putInt("HalloweenlastSavedStagesData", 3).commit();
        MainActivity activity = GameRunner.launch();
        ModeSelectView modes = openModeSelect(activity);
        // Christmas is still locked, and tapping it keeps the menu.
        assertTrue(modes.getChristmasModeLabel().isSelected());
        tap(activity, modes.getChristmasModeLabel());
        GameRunner.runSeconds(3);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);

        tap(activity, modes.getHalloweenModeLabel());
        LevelsScene map = (LevelsScene) runUntil(activity, HalloweenLevelsScene.class);
        LevelView view = child(map, LevelView.class);
        // A saved count of 3 opens four of the ten Halloween doors, which is the count plus one.
        assertEquals("1111000000", tiles(view));

        tap(activity, view.getLevelButtons().get(3));
        GameScene game = (GameScene) runUntil(activity, GameScene.class);
        assertEquals(1003, (int) Constants.CURRENT_LEVEL);
        // Halloween levels are offset by 1000: door 3 gives level 1003 and Stage1004.
        assertTrue(game.getCurrentStage() instanceof Stage1004);
    }

    @Test
    public void christmasOpensAfterProgress4AndShowsItsSavedRooms() throws Exception {
        prefs().edit().putBoolean("achievement8", true).putInt("ChristmaslastSavedStagesData", 7).commit();
        MainActivity activity = GameRunner.launch();
        ModeSelectView modes = openModeSelect(activity);
        assertTrue(modes.getHalloweenModeLabel().isSelected());
        // Only achievement8 is set, so Halloween stays locked while Christmas opens.
        assertFalse(modes.getChristmasModeLabel().isSelected());

        tap(activity, modes.getChristmasModeLabel());
        LevelsScene map = (LevelsScene) runUntil(activity, ChristmasLevelsScene.class);
        LevelView view = child(map, LevelView.class);
        // A saved count of 7 opens 8 of the 20 Christmas doors.
        assertEquals("1".repeat(8) + "0".repeat(12), tiles(view));

        tap(activity, view.getLevelButtons().get(7));
        GameScene game = (GameScene) runUntil(activity, GameScene.class);
        assertEquals(2007, (int) Constants.CURRENT_LEVEL);
        // Christmas levels are offset by 2000: door 7 gives level 2007 and Stage2008.
        assertTrue(game.getCurrentStage() instanceof Stage2008);
    }

    /** Taps Play on the menu and returns the mode selection it shows. */
    private static ModeSelectView openModeSelect(MainActivity activity) {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, field(menu, "playButton"));
        return child(menu, ModeSelectView.class);
    }

    private static Scene runUntil(MainActivity activity, Class<?> sceneClass) {
        // Polls at most 40 × 0.25 s = 10 s for the scene class.
        for (int i = 0; i < 40 && !sceneClass.isInstance(GameRunner.scene(activity)); i++) {
            GameRunner.runSeconds(0.25);
        }
        // Another half second lets the new scene settle before it is used; the assert fails if the
        // scene never arrived.
        GameRunner.runSeconds(0.5);
        assertTrue(sceneClass.isInstance(GameRunner.scene(activity)));
        return GameRunner.scene(activity);
    }

    private static <T> T child(IEntity parent, Class<T> type) {
        // The search runs from the last child, so the most recently attached match wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(parent.getChild(i))) {
                return type.cast(parent.getChild(i));
            }
        }
        // When no child matches, the test fails with the type's simple name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Tile 1 marks an open door, tile 0 a locked one. */
    private static String tiles(LevelView view) {
        StringBuilder s = new StringBuilder();
        for (StageObject door : view.getLevelButtons()) {
            // A door's tile index is written as one character, for example 1 for open and 0 for
            // locked.
            s.append(door.getCurrentTileIndex());
        }
        return s.toString();
    }
}
