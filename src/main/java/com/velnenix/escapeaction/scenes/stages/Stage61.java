/*
 * Runs a room in which bottles are handed out one by one from a touch area, switched to their
 * second tile at a water area, and placed in an opened fridge. Closing the fridge with the third
 * bottle inside and then reopening it reveals a key, which opens the door when used on it. All
 * logic sits in onAreaTouched, which checks the touched target in a fixed order. State is shared
 * through placedBottle, takenBottlesCounter, keyFounded and the visibility of fridgeOpened.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage61 extends TopRoom {
    private UnseenButton bottlesArea;
    /**
     * Three bottles are handed out in array order; only bottles[2] reveals the key.
     */
    private StageObject[] bottles;

    private UnseenButton fridgeArea;
    private StageSprite key;
    /**
     * Set once the key has been revealed, so that a later reopening of the fridge shows the key
     * again.
     */
    private boolean keyFounded;

    private UnseenButton waterArea;

    private PointF bottleFridgePlacement;
    private StageObject placedBottle;
    /**
     * Index of the next bottle to hand out; it stops at bottles.length, so the area gives at most
     * three bottles.
     */
    private int takenBottlesCounter;

    private StageSprite fridgeOpened;

    public Stage61(GameScene scene) {
        super(scene);
        // Makes the main scene visible and lets it update again when this room is built.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "61";

        initSides(245, 175, 256, 512);

        TiledTextureRegion bottleTexture1 = getTiledSkin("stage" + stageName + "/bottle1.PNG", 128, 128, 2, 1);
        TiledTextureRegion bottleTexture2 = getTiledSkin("stage" + stageName + "/bottle2.PNG", 128, 128, 2, 1);

        bottleFridgePlacement = new PointF(StagePosition.applyH(58), StagePosition.applyV(325));

        // Bottles 0 and 2 share the first image, with bottle 2 using a deep copy, so switching the
        // tile of one leaves the other unchanged.
        bottles = new StageObject[]{
                new StageObject(0, 0, 31.5f, 74.25f, bottleTexture1, 0, getDepth()),
                new StageObject(0, 0, 31.5f, 63.75f, bottleTexture2, 0, getDepth()),
                new StageObject(0, 0, 31.5f, 74.25f, bottleTexture1.deepCopy(), 0, getDepth())
        };

        for (StageObject bottle : bottles) {
            // Bottles start hidden.
            bottle.setVisible(false);
            attachAndRegisterTouch(bottle);
        }

        bottlesArea = new UnseenButton(0, 0, 405, 120, getDepth());
        attachAndRegisterTouch(bottlesArea);

        fridgeOpened = new StageSprite(-10, 213, 269, 305, getSkin("stage" + stageName + "/frig.png", 512, 512), getDepth());
        fridgeOpened.setVisible(false);
        attachAndRegisterTouch(fridgeOpened);

        fridgeArea = new UnseenButton(0, 207, 155, 316, getDepth());
        attachAndRegisterTouch(fridgeArea);

        key = new StageSprite(57, 358, 56, 31, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth());
        key.setVisible(false);
        attachAndRegisterTouch(key);

        waterArea = new UnseenButton(400, 350, 80, 120, getDepth());
        attachAndRegisterTouch(waterArea);

        super.initRoom();
    }


    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float pX, float pY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, touchArea, pX, pY)) {
                return true;
            }

            if (event.isActionDown()) {
                // The key is matched by touch coordinates rather than by touchArea, and only while
                // it is visible and not yet in the inventory.
                if (key.contains(event.getX(), event.getY()) && key.isVisible() && !isInventoryItem(key)) {
                    addItem(key);
                    return true;
                }

                // Each tap on the area gives the next bottle. Because of the post-increment, taps
                // 1, 2 and 3 give bottles 0, 1 and 2, and a fourth tap falls through.
                if (bottlesArea.equals(touchArea) && takenBottlesCounter < bottles.length) {
                    addItem(bottles[takenBottlesCounter++]);
                    return true;
                }

                // Only the currently selected bottle changes: it leaves the selection and switches
                // to tile 1, which the fridge requires later.
                if (waterArea.equals(touchArea)) {
                    for (StageObject bottle : bottles) {
                        if (isSelectedItem(bottle)) {
                            SoundsEnum.SUCCESS.play();
                            dropSelection();
                            bottle.setCurrentTileIndex(1);
                            return true;
                        }
                    }
                }

                if (fridgeArea.equals(touchArea)) {
                    SoundsEnum.CLICK.play();
                    // On opening, a bottle left from an earlier visit is hidden and cleared; if it
                    // was bottles[2], the key appears and keyFounded is set.
                    if (!fridgeOpened.isVisible()) {
                        if (placedBottle != null) {
                            placedBottle.setVisible(false);
                            if (placedBottle.equals(bottles[2])) {
                                SoundsEnum.SUCCESS.play();
                                key.setVisible(true);
                                keyFounded = true;
                            }
                            placedBottle = null;
                        }

                        fridgeOpened.setVisible(true);

                        // Shows the key again on later openings while the door is still closed.
                        if (keyFounded && !door.isOpen()) {
                            key.setVisible(true);
                        }
                    } else {
                        // The fridge is open here: a key that is still lying in the fridge is
                        // hidden, then the tap either places a bottle or closes the fridge.
                        if (keyFounded && !isInventoryItem(key)) {
                            key.setVisible(false);
                        }

                        // With nothing placed, a selected bottle on tile 1 leaves the selection
                        // and is attached to the room at bottleFridgePlacement, and the fridge
                        // stays open. If no such bottle is selected, the tap just closes the
                        // fridge.
                        if (placedBottle == null) {
                            boolean bottleTaken = false;

                            for (StageObject bottle : bottles) {
                                if (isSelectedItem(bottle) && bottle.getCurrentTileIndex() == 1) {
                                    removeSelectedItem();
                                    bottleTaken = true;
                                    placedBottle = bottle;
                                    placedBottle.setPosition(bottleFridgePlacement.x, bottleFridgePlacement.y);
                                    attachChild(bottle);
                                    break;
                                }
                            }

                            if (!bottleTaken) {
                                fridgeOpened.setVisible(false);
                            }
                        } else {
                            // A bottle that is already placed is hidden along with the fridge but
                            // stays in placedBottle, so the next opening evaluates it. Example:
                            // place bottles[2], tap to close, tap to open, and the key shows.
                            placedBottle.setVisible(false);
                            fridgeOpened.setVisible(false);
                        }
                    }
                    return true;
                }

                if (door.equals(touchArea)) {
                    // Using the selected key on the door uses it up and opens the doors; touching
                    // the door without it does nothing here.
                    if (isSelectedItem(key)) {
                        removeSelectedItem();
                        key.setVisible(false);
                        openDoors();
                    }
                }

            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void passLevel() {
        // Opens the doors directly without going through the puzzle.
        openDoors();
    }
}
