/*
 * Runs a two-stage level built around a bowl. Color tiles are picked up and put into three slots.
 * When each tile's slot matches one of four stored orders, that order's numbered stone fades in
 * and the rock with the same index becomes a touch area. Rocks, and then color tiles once all four
 * rocks are in, can be dropped into the front bowl, each taking the next of seven positions and
 * shifting the bowl contents by a fixed amount. The index fields on tiles, rocks and stones carry
 * each piece's state between these handlers.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.ScissorEntity;
import app.text.TouchRect;

public class RockPuzzleScene extends LevelScene {

    /**
     * Blue, red and green tiles; index is -1 while picked up, 0..2 for the slot a tile sits in,
     * and 100 once it is dropped into the bowl.
     */
    public ArrayList colorTiles;
    public ArrayList slots;
    public ArrayList rocks;
    /**
     * Stones 1 to 4; index 1 marks a revealed stone, and checkOrder skips such rows so each order
     * unlocks only once.
     */
    public ArrayList numberedStones;
    public DraggableSprite backBowl;
    public DraggableSprite frontBowl;
    public DraggableSprite stone;
    public ScissorEntity boardLayer;

    /**
     * Unscaled coordinates where a tile lands in slot 0, 1 or 2.
     */
    public final int slotPositions[][] = { { 352, 139 }, { 355, 214 }, { 358, 286 } };
    /**
     * Row i gives the slot each tile (blue, red, green) must occupy to reveal stone i and unlock
     * rock i; every row is a permutation of 0..2, so two tiles sharing a slot never match.
     */
    public final int placementOrders[][] = { { 0, 1, 2 }, { 1, 2, 0 }, { 2, 1, 0 }, { 0, 2, 1 } };

    /**
     * Counts drops into the bowl and selects the next row of rockPositions; four rocks and then
     * three tiles use all seven rows.
     */
    public int placedCount = 0;
    public boolean allRocksPlaced = false;

    public final int rockCount = 7;
    public final int rockPositions[][] = { { 228, 442 }, { 260, 454 }, { 193, 452 }, { 227, 459 }, { 208, 431 },
            { 260, 428 }, { 233, 443 } };
    /**
     * Integer division: (35 - 7) / 7 = 4 before the value becomes a float, so seven drops shift
     * the bowl contents by 28 unscaled units in total.
     */
    public final float spacing = (35 - rockCount) / rockCount;

    public RockPuzzleScene(GameScene gameScene) {
        super(gameScene);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
    }

    @Override
    public final void onUnload() {

    }

    @Override
    public final void loadScene() {
        levelName = "78";

        createDoor(133, 129, 256, 512, false);

        // Z index 1 keeps the back bowl below dropped rocks and tiles, which get z indices 2 to 8,
        // while the front bowl's 10000 keeps it above them.
        backBowl = new DraggableSprite(186, 441, 133, 38,
                loadRegion(256, 64, "stage" + levelName + "/bowl_2.png"), 1);
        attachEntity(backBowl);

        colorTiles = new ArrayList();
        colorTiles.add(new DraggableSprite(54, 221, 40, 47, loadRegion(64, 64, "stage" + levelName + "/blue.png"),
                nextZIndex()));
        colorTiles.add(new DraggableSprite(54, 369, 40, 47, loadRegion(64, 64, "stage" + levelName + "/red.png"),
                nextZIndex()));
        colorTiles.add(new DraggableSprite(54, 431, 40, 47, loadRegion(64, 64, "stage" + levelName + "/green.png"),
                nextZIndex()));

        for (Iterator i = colorTiles.iterator(); i.hasNext();) {
            DraggableSprite colorBox = (DraggableSprite) i.next();
            addSprite(colorBox);
        }

        slots = new ArrayList();
        slots.add(new TouchRect(334, 132, 75, 60, nextZIndex()));
        slots.add(new TouchRect(334, 208, 75, 60, nextZIndex()));
        slots.add(new TouchRect(339, 278, 75, 60, nextZIndex()));

        for (Iterator i = slots.iterator(); i.hasNext();) {
            TouchRect slot = (TouchRect) i.next();
            addShape(slot);
        }

        rocks = new ArrayList();

        rocks.add(new DraggableSprite(85, 76, 51, 42, loadRegion(64, 64, "stage" + levelName + "/rock_1.png"),
                nextZIndex()));
        rocks.add(new DraggableSprite(168, 76, 51, 42, loadRegion(64, 64, "stage" + levelName + "/rock_2.png"),
                nextZIndex()));
        rocks.add(new DraggableSprite(254, 76, 51, 42, loadRegion(64, 64, "stage" + levelName + "/rock_3.png"),
                nextZIndex()));
        rocks.add(new DraggableSprite(339, 76, 51, 42, loadRegion(64, 64, "stage" + levelName + "/rock_4.png"),
                nextZIndex()));

        for (Iterator i = rocks.iterator(); i.hasNext();) {
            DraggableSprite rock = (DraggableSprite) i.next();
            attachEntity(rock);
            // Rocks start at index 0, which allows a tap to pick them up; dropping one sets 1.
            rock.index = 0;
        }

        numberedStones = new ArrayList();
        numberedStones.add(new DraggableSprite(74, 61, 83, 72, loadRegion(128, 128, "stage" + levelName + "/1.png"),
                nextZIndex()));
        numberedStones.add(new DraggableSprite(157, 63, 83, 72, loadRegion(128, 128, "stage" + levelName + "/2.png"),
                nextZIndex()));
        numberedStones.add(new DraggableSprite(243, 63, 83, 72, loadRegion(128, 128, "stage" + levelName + "/3.png"),
                nextZIndex()));
        numberedStones.add(new DraggableSprite(325, 62, 83, 72, loadRegion(128, 128, "stage" + levelName + "/4.png"),
                nextZIndex()));

        for (Iterator i = numberedStones.iterator(); i.hasNext();) {
            DraggableSprite numberedStone = (DraggableSprite) i.next();
            attachEntity(numberedStone);
        }

        // The stone is a child of this layer, sized 480 by 561 scaled units, not of the scene
        // directly.
        boardLayer = new ScissorEntity(0, 0, (int) (480 * ScreenScale.scaleX), (int) (561 * ScreenScale.scaleY));

        stone = new DraggableSprite(181, 483, 142, 81, loadRegion(256, 128, "stage" + levelName + "/stone.png"),
                nextZIndex());
        boardLayer.attachChild(stone);

        attachEntity(boardLayer);

        frontBowl = new DraggableSprite(186, 457, 133, 62,
                loadRegion(256, 64, "stage" + levelName + "/bowl_1.png"), 10000);
        addSprite(frontBowl);

        super.loadScene();
    }

    public final void checkOrder() {
        // every color tile has to be placed in a slot before the order is checked
        for (Iterator i = colorTiles.iterator(); i.hasNext();) {
            DraggableSprite colorBox = (DraggableSprite) i.next();

            // Only -1 stops the check; a tile at 100 passes here but can never equal a slot index
            // below.
            if (colorBox.index == -1) {
                return;
            }
        }

        // Example: blue in slot 1, red in slot 2 and green in slot 0 match row 1, so stone 2 fades
        // in and rock_2 is registered; the return stops after the first match.
        for (int i = 0; i < placementOrders.length; i++) {
            if (((DraggableSprite) numberedStones.get(i)).index != 1) {
                boolean isMatch = true;
                for (int j = 0; j < placementOrders[0].length; j++) {
                    if (((DraggableSprite) colorTiles.get(j)).index != placementOrders[i][j]) {
                        isMatch = false;
                        break;
                    }
                }

                if (isMatch) {
                    SoundBank.soundD.play();
                    ((DraggableSprite) numberedStones.get(i)).index = 1;
                    ((DraggableSprite) numberedStones.get(i)).fadeIn();
                    registerArea((Scene.ITouchArea) rocks.get(i));
                    return;
                }
            }
        }
    }

    public final void liftBowls() {
        // Each move adds spacing * scaleY to the current Y over 0.5 seconds, so repeated calls add
        // up; only the front bowl's move carries the end listener.
        frontBowl.registerEntityModifier(new MoveYModifier(0.5F, frontBowl.getY(),
                frontBowl.getY() + spacing * ScreenScale.scaleY, new ModifierEndListener2(this)));
        backBowl.registerEntityModifier(
                new MoveYModifier(0.5F, backBowl.getY(), backBowl.getY() + spacing * ScreenScale.scaleY));
        stone.registerEntityModifier(
                new MoveYModifier(0.5F, stone.getY(), stone.getY() + spacing * ScreenScale.scaleY));

        for (Iterator i = rocks.iterator(); i.hasNext();) {
            DraggableSprite rock = (DraggableSprite) i.next();
            // Only dropped rocks (index 1) and dropped tiles (index 100) move; callers set those
            // indices before calling, so the item just dropped moves too.
            if (rock.index == 1) {
                rock.registerEntityModifier(
                        new MoveYModifier(0.5F, rock.getY(), rock.getY() + spacing * ScreenScale.scaleY));
            }
        }

        for (Iterator i = colorTiles.iterator(); i.hasNext();) {
            DraggableSprite colorTile = (DraggableSprite) i.next();
            if (colorTile.index == 100) {
                colorTile.registerEntityModifier(
                        new MoveYModifier(0.5F, colorTile.getY(), colorTile.getY() + spacing * ScreenScale.scaleY));
            }
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea scene, float touchX, float touchY) {
        try {
            if (game.inputLocked) {
                return false;
            }

            if (super.onAreaTouched(touchEvent, scene, touchX, touchY)) {
                return true;
            }

            if (touchEvent.isActionDown()) {
                for (Iterator i = colorTiles.iterator(); i.hasNext();) {
                    DraggableSprite colorBox = (DraggableSprite) i.next();
                    // Tiles already in the bowl cannot be picked up again, and -1 makes checkOrder
                    // wait until the tile is put into a slot.
                    if (colorBox.equals(scene) && colorBox.index != 100) {
                        showSprite(colorBox);
                        colorBox.index = -1;
                        return true;
                    }
                }

                for (Iterator i = slots.iterator(); i.hasNext();) {
                    TouchRect slot = (TouchRect) i.next();
                    // This branch places the selected tile and does not return, so the checks
                    // below still run for the same touch.
                    if (slot.equals(scene)) {
                        for (Iterator j = colorTiles.iterator(); j.hasNext();) {
                            DraggableSprite colorTile = (DraggableSprite) j.next();
                            if (isSelected(colorTile)) {
                                SoundBank.soundL.play();
                                removeSelected();
                                colorTile.setVisible(true);
                                colorTile.setScale(1);
                                // indexOf gives 0..2, used both for the landing point and as the
                                // tile's new index before checkOrder runs.
                                int index = slots.indexOf(slot);
                                colorTile.setPosition(slotPositions[index][0] * ScreenScale.scaleX,
                                        slotPositions[index][1] * ScreenScale.scaleY);
                                colorTile.index = index;
                                checkOrder();
                            }
                        }
                    }
                }

                for (Iterator i = rocks.iterator(); i.hasNext();) {
                    DraggableSprite rock = (DraggableSprite) i.next();
                    // Only rocks not yet dropped (index 0) can be picked up.
                    if (rock.equals(scene) && rock.index == 0) {
                        showSprite(rock);
                        return true;
                    }
                }

                for (Iterator i = rocks.iterator(); i.hasNext();) {
                    DraggableSprite rock = (DraggableSprite) i.next();
                    // Example: the first rock dropped lands at (228, 442) scaled, then placedCount
                    // becomes 1 and its z index 2.
                    if (frontBowl.equals(scene) && isSelected(rock)) {
                        SoundBank.soundD.play();
                        removeSelected();

                        rock.setVisible(true);
                        rock.setScale(1);

                        rock.setPosition(rockPositions[placedCount][0] * ScreenScale.scaleX,
                                rockPositions[placedCount][1] * ScreenScale.scaleY);
                        placedCount++;

                        if (placedCount == rocks.size()) {
                            allRocksPlaced = true;
                        }

                        // sortChildren applies the new z index, so each drop draws above the
                        // earlier ones.
                        rock.setZIndex(placedCount + 1);
                        rock.index = 1;
                        game.sortChildren();
                        liftBowls();
                        return true;
                    }
                }

                for (Iterator i = colorTiles.iterator(); i.hasNext();) {
                    DraggableSprite colorTile = (DraggableSprite) i.next();
                    // Tiles are accepted only after all four rocks are in, so placedCount is 4 to
                    // 6 here and the tiles take the last three positions.
                    if (frontBowl.equals(scene) && isSelected(colorTile) && allRocksPlaced) {
                        SoundBank.soundD.play();
                        removeSelected();

                        colorTile.setVisible(true);
                        colorTile.setScale(1);

                        colorTile.setPosition(rockPositions[placedCount][0] * ScreenScale.scaleX,
                                rockPositions[placedCount][1] * ScreenScale.scaleY);
                        placedCount++;

                        if (placedCount == rocks.size()) {
                            allRocksPlaced = true;
                        }

                        colorTile.setZIndex(placedCount + 1);
                        // Index 100 keeps the tile from being picked up again and makes liftBowls
                        // move it.
                        colorTile.index = 100;
                        game.sortChildren();
                        liftBowls();
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached for non-down events, unmatched touches, slot placements and exceptions swallowed
        // above.
        return false;
    }

}
