package com.velnenix.escapeaction.room;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.Door;
import com.velnenix.escapeaction.objects.Inventory;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.scenes.stages.Stage1;
import com.velnenix.escapeaction.scenes.stages.Stage12;
import com.velnenix.escapeaction.scenes.stages.Stage13;
import com.velnenix.escapeaction.scenes.stages.Stage2;
import com.velnenix.escapeaction.vo.Constants;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Rooms played by taps from the map to the door, through the real GameScene, until the next room opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoomTest {

    @Before
    public void freshInstall() {
        Rooms.freshState();
    }

    @After
    public void leaveAFreshInstall() {
        Rooms.freshState();
    }

    @Test
    public void roomOneWithItsTutorialIsPlayedFromTheMapToTheNextRoom() {
        MainActivity activity = GameRunner.launch();
        GameScene game = Rooms.openClassicRoomFromMap(activity, 0);
        Stage1 room = (Stage1) Constants.currentStage;
        TutorialLayer tutorial = Rooms.field(room, "tutorial");
        ChangeableText dialog = Rooms.field(tutorial, "dialogText");
        StageSprite crowbar = Rooms.field(room, "crowbar");
        List<StageSprite> boards = Rooms.field(room, "boards");
        Door door = Rooms.field(room, "door");
        Inventory inventory = game.getInventory();
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE1, dialog.getText());

        Rooms.tapOn(activity, Rooms.field(tutorial, "dialogSprite"));
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE2, dialog.getText());

        Rooms.tapOn(activity, crowbar);
        assertTrue(inventory.isInventoryItem(crowbar));
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE3, dialog.getText());

        Rooms.tapOn(activity, crowbar);
        assertSame(crowbar, inventory.getSelectedItem());
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE4, dialog.getText());

        for (StageSprite board : boards) {
            assertFalse(door.isDoorOpenInProcess() || door.isOpen());
            Rooms.tapOn(activity, board);
            assertTrue(board.isHide());
        }
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE5, dialog.getText());
        GameRunner.runSeconds(1.2);
        assertTrue(door.isOpen());

        Rooms.tapOn(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage2);
        assertSame(game, GameRunner.scene(activity));
        assertEquals(1, Rooms.prefs().getInt("ClassiclastSavedStagesData", 0));
        assertEquals(1, Rooms.prefs().getInt("ClassiclastLevelPlayed", 0));
        assertTrue(Rooms.prefs().getBoolean("tutorial1", false));
        assertFalse(Rooms.prefs().getBoolean("tutorial2", true));
    }

    @Test
    public void theBucketAndKeyRoomIsPlayedWithItsItemsToTheNextRoom() {
        // Eleven rooms done, room 12 last played: the map opens at room 12.
        Rooms.prefs().edit().putInt("ClassiclastSavedStagesData", 11).putInt("ClassiclastLevelPlayed", 11).commit();
        MainActivity activity = GameRunner.launch();
        GameScene game = Rooms.openClassicRoomFromMap(activity, 11);
        Stage12 room = (Stage12) Constants.currentStage;
        Inventory inventory = game.getInventory();
        StageObject bucket = Rooms.field(room, "bucket");
        UnseenButton valve = Rooms.field(room, "valveTouchArea");
        UnseenButton tank = Rooms.field(room, "tankTouchArea");
        StageSprite key = Rooms.field(room, "key");
        Door door = Rooms.field(room, "door");

        Rooms.tapOn(activity, bucket);
        assertTrue(inventory.isInventoryItem(bucket));
        // An item in the bar does nothing until it is selected.
        Rooms.tapOn(activity, valve);
        assertEquals(0, bucket.getCurrentTileIndex());

        for (int pour = 1; pour <= 3; pour++) {
            Rooms.tapOn(activity, bucket);
            assertSame(bucket, inventory.getSelectedItem());
            Rooms.tapOn(activity, valve);
            assertEquals(1, bucket.getCurrentTileIndex());
            assertNull(inventory.getSelectedItem());
            Rooms.tapOn(activity, bucket);
            Rooms.tapOn(activity, tank);
            assertEquals(0, bucket.getCurrentTileIndex());
        }
        assertFalse(inventory.isInventoryItem(bucket));
        GameRunner.runSeconds(1.2);

        Rooms.tapOn(activity, key);
        assertTrue(inventory.isInventoryItem(key));
        Rooms.tapOn(activity, door);
        GameRunner.runSeconds(1.2);
        assertFalse(door.isOpen());

        Rooms.tapOn(activity, key);
        assertSame(key, inventory.getSelectedItem());
        Rooms.tapOn(activity, door);
        assertFalse(inventory.isInventoryItem(key));
        GameRunner.runSeconds(1.2);
        assertTrue(door.isOpen());

        Rooms.tapOn(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage13);
        assertEquals(12, Rooms.prefs().getInt("ClassiclastSavedStagesData", 0));
    }
}
