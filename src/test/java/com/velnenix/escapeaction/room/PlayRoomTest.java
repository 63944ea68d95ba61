/*
 * Tests that play single rooms through the real GameScene by tapping items, the inventory and the
 * door. They check the tutorial texts, item states, door opening and the progress saved on leaving
 * the room. The Rooms helper resets the state before and after each test and enters a room by its
 * 0-based index, which is one less than the stage number. Timed steps advance the game clock with
 * runSeconds, and Random-driven rooms are seeded so the run repeats the same way each time.
 */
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
import com.velnenix.escapeaction.scenes.stages.Stage129;
import com.velnenix.escapeaction.scenes.stages.Stage13;
import com.velnenix.escapeaction.scenes.stages.Stage130;
import com.velnenix.escapeaction.scenes.stages.Stage173;
import com.velnenix.escapeaction.scenes.stages.Stage174;
import com.velnenix.escapeaction.scenes.stages.Stage2;
import com.velnenix.escapeaction.scenes.stages.Stage208;
import com.velnenix.escapeaction.scenes.stages.Stage38;
import com.velnenix.escapeaction.scenes.stages.Stage77;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import java.util.List;
import java.util.Random;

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
        // The reset runs before each test so it starts from a fresh install.
        Rooms.freshState();
    }

    @After
    public void leaveAFreshInstall() {
        // The reset runs after each test too, so progress saved here is not carried into the next
        // test.
        Rooms.freshState();
    }

    @Test
    public void roomOneWithItsTutorialIsPlayedFromTheMapToTheNextRoom() {
        MainActivity activity = GameRunner.launch();
        GameScene game = Rooms.openClassicRoomFromMap(activity, 0);
        Stage1 room = (Stage1) Constants.currentStage;
        TutorialLayer tutorial = GameRunner.field(room, "tutorial");
        ChangeableText dialog = GameRunner.field(tutorial, "dialogText");
        StageSprite crowbar = GameRunner.field(room, "crowbar");
        List<StageSprite> boards = GameRunner.field(room, "boards");
        Door door = GameRunner.field(room, "door");
        Inventory inventory = game.getInventory();
        // The tutorial starts on its first phrase.
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE1, dialog.getText());

        // Tapping the dialog sprite moves it to the second phrase.
        GameRunner.tap(activity, GameRunner.field(tutorial, "dialogSprite"));
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE2, dialog.getText());

        GameRunner.tap(activity, crowbar);
        assertTrue(inventory.isInventoryItem(crowbar));
        // The first tap on the crowbar moves it into the inventory and shows phrase three.
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE3, dialog.getText());

        GameRunner.tap(activity, crowbar);
        assertSame(crowbar, inventory.getSelectedItem());
        // A second tap on the item in the bar selects it.
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE4, dialog.getText());

        for (StageSprite board : boards) {
            // The door stays shut, and not even opening, until the last board is removed.
            assertFalse(door.isDoorOpenInProcess() || door.isOpen());
            GameRunner.tap(activity, board);
            // Each board is hidden when tapped while the crowbar is selected.
            assertTrue(board.isHide());
        }
        assertEquals(StringsResources.TUTS_ROOM1_PHRASE5, dialog.getText());
        GameRunner.runSeconds(1.2);
        // 1.2 s covers the door's opening.
        assertTrue(door.isOpen());

        GameRunner.tap(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage2);
        // The next room replaces the stage inside the same GameScene.
        assertSame(game, GameRunner.scene(activity));
        assertEquals(1, GameRunner.prefs().getInt("ClassiclastSavedStagesData", 0));
        // Leaving room one saves both the progress and the last room played as 1.
        assertEquals(1, GameRunner.prefs().getInt("ClassiclastLevelPlayed", 0));
        assertTrue(GameRunner.prefs().getBoolean("tutorial1", false));
        // getBoolean with a default of true returns false here only because tutorial2 is stored as
        // false.
        assertFalse(GameRunner.prefs().getBoolean("tutorial2", true));
    }

    @Test
    public void theBucketAndKeyRoomIsPlayedWithItsItemsToTheNextRoom() {
        // Eleven rooms done, room 12 last played: the map opens at room 12.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 11).putInt("ClassiclastLevelPlayed", 11).commit();
        MainActivity activity = GameRunner.launch();
        // Index 11 is Stage12.
        GameScene game = Rooms.openClassicRoomFromMap(activity, 11);
        Stage12 room = (Stage12) Constants.currentStage;
        Inventory inventory = game.getInventory();
        StageObject bucket = GameRunner.field(room, "bucket");
        UnseenButton valve = GameRunner.field(room, "valveTouchArea");
        UnseenButton tank = GameRunner.field(room, "tankTouchArea");
        StageSprite key = GameRunner.field(room, "key");
        Door door = GameRunner.field(room, "door");

        GameRunner.tap(activity, bucket);
        assertTrue(inventory.isInventoryItem(bucket));
        // An item in the bar does nothing until it is selected.
        GameRunner.tap(activity, valve);
        // Tapping the valve with the bucket in the bar but not selected leaves its tile at 0.
        assertEquals(0, bucket.getCurrentTileIndex());

        for (int pour = 1; pour <= 3; pour++) {
            GameRunner.tap(activity, bucket);
            assertSame(bucket, inventory.getSelectedItem());
            GameRunner.tap(activity, valve);
            // A selected bucket on the valve switches to tile 1, and the selection is cleared.
            assertEquals(1, bucket.getCurrentTileIndex());
            assertNull(inventory.getSelectedItem());
            GameRunner.tap(activity, bucket);
            GameRunner.tap(activity, tank);
            // The bucket has to be selected again before it can empty into the tank, which brings
            // it back to tile 0.
            assertEquals(0, bucket.getCurrentTileIndex());
        }
        // After the third pour the bucket leaves the inventory.
        assertFalse(inventory.isInventoryItem(bucket));
        GameRunner.runSeconds(1.2);

        GameRunner.tap(activity, key);
        assertTrue(inventory.isInventoryItem(key));
        GameRunner.tap(activity, door);
        GameRunner.runSeconds(1.2);
        // A key that is held but not selected does not open the door.
        assertFalse(door.isOpen());

        GameRunner.tap(activity, key);
        assertSame(key, inventory.getSelectedItem());
        GameRunner.tap(activity, door);
        // A selected key is used up on the door, and the door opens within 1.2 s.
        assertFalse(inventory.isInventoryItem(key));
        GameRunner.runSeconds(1.2);
        assertTrue(door.isOpen());

        GameRunner.tap(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage13);
        // Room 12 done: Stage13 is current, and progress 12 is saved.
        assertEquals(12, GameRunner.prefs().getInt("ClassiclastSavedStagesData", 0));
    }

    @Test
    public void theBalloonRoomPumpedBeforeTheBalloonIsPlacedIsStillPlayedToTheNextRoom() {
        MainActivity activity = GameRunner.launch();
        // Index 128 is Stage129.
        Rooms.openRoom(activity, 128);
        Stage129 room = (Stage129) Constants.currentStage;
        UnseenButton pump = GameRunner.field(room, "pump");
        StageSprite balloon = GameRunner.field(room, "baloonSmallItem");
        Door door = GameRunner.field(room, "door");

        // Pumps on the empty cord do nothing.
        for (int i = 0; i < 13; i++) {
            GameRunner.tap(activity, pump);
        }
        GameRunner.tap(activity, GameRunner.<UnseenButton>field(room, "takeBalloonItem"));
        GameRunner.tap(activity, balloon);
        // The balloon is taken, selected, and placed on the small balloon spot.
        GameRunner.tap(activity, GameRunner.<StageSprite>field(room, "baloonSmall"));
        // The fifth pump shows the medium balloon; the twelfth the big one, which rises and opens the door.
        for (int i = 0; i < 12; i++) {
            // The door stays shut before each of the twelve pumps; it opens only after the rise,
            // which the 2.5 s covers.
            assertFalse(door.isOpen());
            GameRunner.tap(activity, pump);
        }
        GameRunner.runSeconds(2.5);
        assertTrue(door.isOpen());

        GameRunner.tap(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage130);
    }

    @Test
    public void theWheelRoomOnceWonIgnoresTheSpinButtonAndIsLeftByItsDoor() {
        MainActivity activity = GameRunner.launch();
        // Index 172 is Stage173.
        Rooms.openRoom(activity, 172);
        Stage173 room = (Stage173) Constants.currentStage;
        UnseenButton spin = GameRunner.field(room, "button");
        Door door = GameRunner.field(room, "door");
        // This seed draws task 2 (three taps) six times, then task 7 (ten seconds without a touch).
        GameRunner.<Random>field(room, "random").setSeed(1132794);

        for (int task = 1; task <= 6; task++) {
            // Each spin takes 5.5 s before the three taps at (240, 400) complete the task.
            GameRunner.tap(activity, spin);
            GameRunner.runSeconds(5.5);
            for (int i = 0; i < 3; i++) {
                GameRunner.tap(activity, 240, 400);
            }
        }
        GameRunner.runSeconds(1.2);
        // Six completed tasks open the door.
        assertTrue(door.isOpen());

        GameRunner.tap(activity, spin);
        // Spinning again after the win and then waiting 16 s does not stop the door from leading
        // on.
        GameRunner.runSeconds(16);
        GameRunner.tap(activity, door);
        GameRunner.runSeconds(3);
        assertTrue(Constants.currentStage instanceof Stage174);
    }

    @Test
    public void everyDealtFifteenPuzzleCanBeSlidBackInOrder() {
        MainActivity activity = GameRunner.launch();
        for (int deal = 0; deal < 10; deal++) {
            // Each pass enters room index 37 (Stage38) again, which deals a new layout.
            Rooms.openRoom(activity, 37);
            List<StageSprite> tiles = GameRunner.field(GameRunner.field((Stage38) Constants.currentStage, "desk"), "tiles");
            // tileAt maps each cell, row × 4 + column, to the tile placed there; the 16th cell is
            // the gap.
            int[] tileAt = new int[15];
            for (int tile = 0; tile < 15; tile++) {
                // The column is recovered from x = applyH(52) + column × applyH(94); for example,
                // a tile at applyH(52) + 2 × applyH(94) gives column 2, and rounding absorbs float
                // error.
                int column = Math.round((tiles.get(tile).getX() - StagePosition.applyH(52)) / StagePosition.applyH(94));
                int row = Math.round((tiles.get(tile).getY() - StagePosition.applyV(67)) / StagePosition.applyV(94));
                tileAt[row * 4 + column] = tile;
            }
            int inversions = 0;
            for (int i = 0; i < 15; i++) {
                for (int j = i + 1; j < 15; j++) {
                    // Counts the pairs of tiles that appear out of order in reading order.
                    inversions += tileAt[i] > tileAt[j] ? 1 : 0;
                }
            }
            // The gap is in the last cell, so only an even order of the tiles can be slid back.
            assertEquals(0, inversions % 2);
        }
    }

    @Test
    public void theBookRoomTakesItsSignsOnlyWhileTheBookIsOpen() {
        MainActivity activity = GameRunner.launch();
        // Index 76 is Stage77.
        Rooms.openRoom(activity, 76);
        Stage77 room = (Stage77) Constants.currentStage;
        StageSprite book = GameRunner.field(room, "bookOpened");
        List<UnseenButton> signs = GameRunner.field(book, "signs");
        StageSprite bike = GameRunner.field(room, "bike");

        GameRunner.tap(activity, GameRunner.<StageSprite>field(room, "bookClosed"));
        // With the book open, signs 1, 4, 8 and 17 are taken.
        for (int sign : new int[] {1, 4, 8, 17}) {
            GameRunner.tap(activity, signs.get(sign));
        }
        // A tap beside the book closes it, and a tap on the door over a sign of the closed book
        // leaves the signs found so far.
        GameRunner.tap(activity, StagePosition.applyH(150), StagePosition.applyV(560));
        assertFalse(book.isVisible());
        GameRunner.tap(activity, signs.get(5));
        GameRunner.tap(activity, GameRunner.<StageSprite>field(room, "bookClosed"));
        // The book is reopened and sign 19 is tapped.
        GameRunner.tap(activity, signs.get(19));
        GameRunner.runSeconds(3.5);
        // After 3.5 s the bike has moved to x = applyH(185), within 0.5 px.
        assertEquals(StagePosition.applyH(185), bike.getX(), 0.5f);
    }

    @Test
    public void theWireRoomTappedWithoutThePlugStillTakesThePlugOnAnotherWire() {
        MainActivity activity = GameRunner.launch();
        // Index 207 is Stage208.
        Rooms.openRoom(activity, 207);
        Stage208 room = (Stage208) Constants.currentStage;

        // Wire target 0 is tapped before the plug has been touched.
        GameRunner.tap(activity, (UnseenButton) room.wireTargets.get(0));
        GameRunner.tap(activity, room.plug);
        GameRunner.tap(activity, room.plug);
        GameRunner.tap(activity, (UnseenButton) room.wireTargets.get(1));
        assertTrue(((StageSprite) room.wires.get(1)).isVisible());
        // After two taps on the plug and a tap on target 1, only wire 1 is shown.
        assertFalse(((StageSprite) room.wires.get(0)).isVisible());
    }
}
