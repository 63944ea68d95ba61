/*
 * Runs a door puzzle with eight picture tiles and a hidden nine-key keypad. Tapping a tile moves
 * it between its home slot in tileSlots and the first free position of a five-position row.
 * placedIndices records which tile fills each row position, and placedCount counts them. Tapping
 * tabToggle shows the keypad panel, where each key appends a digit to enteredCode. A full match
 * with solutionCode unregisters the toggle and calls onSolved, which fades in the tiles and
 * codeTile and fades out the door. onCreateScene must run before any touch, because it builds the
 * tiles, slot tables and keypad that the touch handler reads.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CodeLockScene2 extends LevelScene {

    /**
     * Compared against enteredCode; the key at list index i types digit i + 1, so this code is
     * entered by pressing the keys with indices 7, 8, 6 and 1 in that order.
     */
    public final String solutionCode;
    /**
     * Digits typed so far; always either empty or a prefix of solutionCode after each key press.
     */
    public String enteredCode;

    public ArrayList tiles;
    public TouchRect tabToggle;
    public TabPanel2 tabPanel;
    public int[][] tileSlots;
    public int[][] rowSlots;
    /**
     * Tile, keypad and toggle touches are handled only while this is true.
     */
    public boolean inputEnabled;
    /**
     * For each row position, the index in tiles of the tile placed there, or -1 when empty; holes
     * can stay in the middle when a tile is taken back.
     */
    public final int[] placedIndices;
    public final int[] solutionOrder;
    /**
     * Number of entries in placedIndices that are not -1, kept in step by the touch handler.
     */
    public int placedCount;
    public DraggableSprite codeTile;

    public CodeLockScene2(GameScene gameScene) {
        super(gameScene);
        inputEnabled = true;
        solutionCode = "8972";
        enteredCode = "";
        placedIndices = new int[]{-1, -1, -1, -1, -1};
        solutionOrder = new int[]{2, 7, 4, 6, 3};
        placedCount = 0;
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        Iterator it = tiles.iterator();
        while(it.hasNext()) {
            ((DraggableSprite)it.next()).fadeIn();
        }
        codeTile.fadeIn();
        fadeOutDoor();
    }

    @Override
    public final void onCreateScene() {
        levelName = "182";
        createDoor(161F, 126F, 256, 512, true);
        // Row positions are in unscaled units and fill from the first empty one, from y 468 up
        // to y 108. The code tile sits on the last of them.
        rowSlots = (new int[][] {
            new int[] {
                177, 468
            }, new int[] {
                177, 370
            }, new int[] {
                177, 288
            }, new int[] {
                177, 198
            }, new int[] {
                177, 108
            }
        });
        // Unscaled home positions for the eight tiles in list order, four near the left edge and
        // four at x 361; the tile at index i is created at tileSlots[i] and moves back there when
        // taken out of the row.
        tileSlots = (new int[][] {
            new int[] {
                5, 60
            }, new int[] {
                4, 148
            }, new int[] {
                0, 238
            }, new int[] {
                -1, 330
            }, new int[] {
                361, 60
            }, new int[] {
                361, 148
            }, new int[] {
                361, 238
            }, new int[] {
                361, 330
            }
        });
        tiles = new ArrayList();
        tiles.add(new DraggableSprite(tileSlots[0][0], tileSlots[0][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/coal.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[1][0], tileSlots[1][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/apple.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[2][0], tileSlots[2][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/fire.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[3][0], tileSlots[3][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/glass.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[4][0], tileSlots[4][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/water.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[5][0], tileSlots[5][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/stone.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[6][0], tileSlots[6][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/steam.png").toString()), nextZIndex()));
        tiles.add(new DraggableSprite(tileSlots[7][0], tileSlots[7][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/pan.png").toString()), nextZIndex()));
        // Label "0" marks a tile at home and "1" a tile in the row. The touch handler tests it
        // with ==, which compares references; it matches because this class only sets the label
        // from these string literals.
        for (DraggableSprite tile : (ArrayList<DraggableSprite>)tiles) {
            addSprite(tile);
            tile.label = "0";
        }

        // The code tile starts on the last row position, fully transparent, with source-alpha /
        // one-minus-source-alpha blending, so it stays hidden until onSolved calls fadeIn on it.
        codeTile = new DraggableSprite(rowSlots[4][0], rowSlots[4][1], 119F, 90F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/glass_code.png").toString()), nextZIndex());
        codeTile.setBlendFunction(770, 771);
        codeTile.setAlpha(0.0F);
        attachEntity(codeTile);
        // Touch target that opens the keypad panel; it is unregistered once the code is solved.
        tabToggle = new TouchRect(199F, 14F, 77F, 93F, nextZIndex());
        addShape(tabToggle);
        tabPanel = new TabPanel2(106F, 0.0F, 261F, 359F, loadRegion(512, 512, (new StringBuilder()).append("stage").append(levelName).append("/tab.png").toString()), nextZIndex());
        // Nine keys in a 3x3 grid, added row by row, so index 0 is top left and index 8 bottom
        // right; the digit a key types is its index plus 1.
        tabPanel.toggles = new ArrayList();
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(30F, 49F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(98F, 49F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(165F, 49F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(30F, 139F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(98F, 139F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(165F, 139F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(30F, 227F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(98F, 227F, 60F, 82F, nextZIndex()));
        ((TabPanel2) tabPanel).toggles.add(new TouchRect(165F, 227F, 60F, 82F, nextZIndex()));
        // As children of the panel, the keys are positioned relative to it and are drawn only
        // while it is visible; they are also registered as touch areas below.
        for (Iterator ittt = ((TabPanel2)tabPanel).toggles.iterator(); ittt.hasNext(); tabPanel.attachChild((RectangularShape)ittt.next()));
        attachEntity(tabPanel);
        tabPanel.setVisible(false);
        for (Iterator itt = tabPanel.toggles.iterator(); itt.hasNext(); registerArea((RectangularShape)itt.next()));
        super.onCreateScene();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchevent, Scene.ITouchArea itoucharea, float f, float f2) {
        try {
            int i;
            // Paused games and touches the base level scene consumes are not handled here.
            if(game.paused) return false;
            if(super.onAreaTouched(touchevent, itoucharea, f, f2)) return true;
            if(touchevent.isActionDown() && inputEnabled) {
                for (Iterator iterator = tiles.iterator(); iterator.hasNext();) {
                    DraggableSprite sprite = (DraggableSprite)iterator.next();
                    if (sprite.equals(itoucharea)) {
                        SoundBank.soundL.play();
                        // i is the tile's index in tiles, which is also its index in tileSlots and
                        // the value stored in placedIndices.
                        i = tiles.indexOf(sprite);
                        // A tile in the row goes back home and gives up its slot. A tile at home
                        // takes the first empty row slot.
                        if (sprite.label == "1") {
                            sprite.label = "0";
                            int ai[] = tileSlots[i];
                            float f1 = ai[0] * ScreenScale.scaleX;
                            float f3 = ai[1] * ScreenScale.scaleY;
                            // Finds the row position holding this tile; a tile labelled "1" is
                            // expected to be listed in placedIndices, otherwise the search runs
                            // past the array end and the catch returns false.
                            int j = 0;
                            while (placedIndices[j] != i) j++;
                            placedIndices[j] = -1;
                            placedCount--;
                            // Glides for one second from the current position to the scaled home
                            // position, with a MoveEndListener for this scene attached.
                            sprite.registerEntityModifier(new MoveModifier(1.0F, sprite.getX(), f1, sprite.getY(), f3, new MoveEndListener(this)));
                        }
                        else {
                            // rowSlots has five entries, so the empty slot found must lie within
                            // 0 to 4 here. A larger index throws, and the catch below reports the
                            // touch as unhandled.
                            int j = 0;
                            while (j < placedIndices.length && placedIndices[j] != -1) j++;
                            // Example: with placedIndices {3, -1, 5, -1, -1}, j is 1, so the tile
                            // goes to rowSlots[1] (177, 370 unscaled) and fills the hole before
                            // any later position.
                            int ai1[] = rowSlots[j];
                            sprite.label = "1";
                            float f2_ = ai1[0] * ScreenScale.scaleX;
                            float f3 = ai1[1] * ScreenScale.scaleY;
                            placedIndices[j] = i;
                            placedCount++;
                            sprite.registerEntityModifier(new MoveModifier(1.0F, sprite.getX(), f2_, sprite.getY(), f3, new MoveEndListener(this)));
                        }
                        return true;
                    }
                }
                // Checked after the tiles, so a tile tap is handled as a tile even while the panel
                // is open; a tap outside the panel's bounds closes it.
                if (tabPanel.isVisible()) {
                    if (!tabPanel.contains(touchevent.getX(), touchevent.getY())) {
                        tabPanel.setVisible(false);
                    }
                    else {
                        for (Iterator iterator = tabPanel.toggles.iterator(); iterator.hasNext();) {
                            TouchRect touchrect = (TouchRect) iterator.next();
                            // Keys are matched by testing the touch point against each key's
                            // rectangle, not by comparing with itoucharea.
                            if (touchrect.contains(touchevent.getX(), touchevent.getY()))
                            {
                                SoundBank.soundL.play();
                                // each key appends its 1-based digit; a wrong prefix clears the entry
                                i = tabPanel.toggles.indexOf(touchrect);
                                enteredCode = (new StringBuilder()).append(enteredCode).append(i + 1).toString();
                                // Example: after "89", pressing index 7 gives "898", which is not
                                // a prefix, so the entry becomes "" rather than "8" and the whole
                                // code must be typed again.
                                if(!solutionCode.startsWith(enteredCode)) enteredCode = "";
                                if(solutionCode.equals(enteredCode) ) {
                                    SoundBank.soundD.play();
                                    tabPanel.setVisible(false);
                                    // Unregistering the toggle stops the panel from being opened
                                    // again by touch after the solve.
                                    unregisterArea(tabToggle);
                                    onSolved();
                                }
                                return true;
                            }
                        }
                        // A touch inside the open panel that misses every key is still consumed.
                        return true;
                    }
                }
                if (tabToggle.equals(itoucharea)) {
                    tabPanel.setVisible(true);
                    return true;
                }
            }
        }
        catch (Exception ex) {
            return false;
        }
        return false;
    }
}
