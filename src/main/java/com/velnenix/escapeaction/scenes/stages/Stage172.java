/*
 * Runs a drag-and-hang puzzle in which ten item sprites can be dragged and dropped onto four
 * invisible hook areas, and the level passes once the hooks hold the items listed in code. A
 * touch-down on an item in onAreaTouched selects it and lifts it in draw order. onSceneTouchEvent
 * then moves the selected item while the finger drags, and on release either snaps it to a free
 * hook whose centre it covers or frees the hook it held before. Items and hooks are linked both
 * ways through string data: an item's objData holds its hook index, a hook's data holds its item
 * index, and "-1" means empty on either side.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage172 extends TopRoom {

    // Indices of the items that must hang on the hooks to win
    private int[] code = new int[]{1, 3, 7, 9};


    private ArrayList<StageSprite> items;
    private StageSprite hooks;
    /**
     * Maps an item's index in items to the offset added to a hook area's corner when that item
     * snaps onto it, so each picture lines up with its hook.
     */
    private HashMap<Integer, PointF> paddingHashMap;
    private ArrayList<UnseenButton> hookAreas;
    private int numberOfWinItems = 4;
    /**
     * Set by passLevel; once true, onSceneTouchEvent no longer drags or drops items.
     */
    private boolean isGameOver = false;


    public Stage172(GameScene gameScene) {
        super(gameScene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "172";
        initSides(153f, 172f, 512, 512, true);
        paddingHashMap = new HashMap<>();
        // Keys 0 to 9 follow the order items are added below, so key 0 is the shoe and key 9 the
        // basket.
        paddingHashMap.put(0, new PointF(-21f, 15f));
        paddingHashMap.put(1, new PointF(-26f, 17f));
        paddingHashMap.put(2, new PointF(-39f, -5f));
        paddingHashMap.put(3, new PointF(-26f, 27f));
        paddingHashMap.put(4, new PointF(-6f, -6f));
        paddingHashMap.put(5, new PointF(-46f, 1f));
        paddingHashMap.put(6, new PointF(-5f, 22f));
        paddingHashMap.put(7, new PointF(-36f, 21f));
        paddingHashMap.put(8, new PointF(-8f, -2f));
        paddingHashMap.put(9, new PointF(0f, 27f));

        hooks = new StageSprite(103f, 112f, 284f, 33f, getSkin("stage" + stageName + "/hooks.png", 512, 64), 2);
        attachChild(hooks);


        // List order fixes each item's index, which is what paddingHashMap keys, hook data and the
        // code array all refer to.
        items = new ArrayList<>();
        items.add(new StageSprite(359f, 502f, 122f, 62f, getSkin("stage" + stageName + "/shoe.png", 128, 64), 12));
        items.add(new StageSprite(364f, 511f, 93f, 89f, getSkin("stage" + stageName + "/lam.png", 128, 128), 11));
        items.add(new StageSprite(69f, 435f, 129f, 62f, getSkin("stage" + stageName + "/racket.png", 256, 64), 10));
        items.add(new StageSprite(33f, 435f, 114f, 164f, getSkin("stage" + stageName + "/bottle.png", 128, 256), 9));
        items.add(new StageSprite(164f, 492f, 68f, 71f, getSkin("stage" + stageName + "/clock.png", 128, 128), 8));
        items.add(new StageSprite(238f, 459f, 148f, 69f, getSkin("stage" + stageName + "/book.png", 256, 128), 7));
        items.add(new StageSprite(137f, 352f, 67f, 114f, getSkin("stage" + stageName + "/vase.png", 128, 128), 6));
        items.add(new StageSprite(105f, 331f, 118f, 132f, getSkin("stage" + stageName + "/bag.png", 128, 256), 5));
        items.add(new StageSprite(350f, 315f, 73f, 144f, getSkin("stage" + stageName + "/statue.png", 128, 256), 4));
        items.add(new StageSprite(371f, 344f, 63f, 107f, getSkin("stage" + stageName + "/basket.png", 64, 128), 3));

        for (StageSprite item : items) {
            attachAndRegisterTouch(item);
            // "-1" marks the item as hanging on no hook.
            item.setObjData("-1");
        }


        // The centre point of each area is its drop target, and list order gives the hook index
        // stored in an item's objData.
        hookAreas = new ArrayList<>();
        hookAreas.add(new UnseenButton(84, 108, 60, 60, getDepth()));
        hookAreas.add(new UnseenButton(166, 107, 60, 60, getDepth()));
        hookAreas.add(new UnseenButton(261, 107, 60, 60, getDepth()));
        hookAreas.add(new UnseenButton(344, 108, 60, 60, getDepth()));

        for (UnseenButton hookArea : hookAreas) {
            attachChild(hookArea);
            // "-1" marks the hook as free.
            hookArea.setData("-1");
        }


        super.initRoom();
    }


    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v2) {
        try {

            if (mainScene.isDialogShowed())
                return false;

            // Touches the base room handles itself never reach the items.
            if (super.onAreaTouched(touchEvent, iTouchArea, v, v2))
                return true;

            if (touchEvent.isActionDown()) {
                for (StageSprite item : items) {
                    if (item.equals(iTouchArea)) {
                        SoundsEnum.CLICK.play();
                        // The selected flag marks the item that later move and up events in
                        // onSceneTouchEvent act on; raising its z index to 20 and re-sorting makes
                        // it draw over the other items while held.
                        item.setSelected(true);
                        item.setShift(touchEvent);
                        item.setZIndex(20);
                        mainScene.sortChildren();
                        return true;
                    }
                }
            }

        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {

        try {

            if (!isGameOver) {
                if (touchEvent.isActionMove()) {
                    // The first selected item found is dragged, and the event is consumed so the
                    // base room does not also receive it.
                    for (StageSprite item : items) {
                        if (item.isSelected()) {
                            item.drag(touchEvent.getX(), touchEvent.getY());
                            return true;
                        }
                    }
                }

                // On release the selected item is deselected and tested against each hook's centre
                // point.
                if (touchEvent.isActionUp()) {
                    for (StageSprite item : items) {
                        if (item.isSelected()) {
                            boolean isSucceed = false;
                            item.setSelected(false);
                            for (UnseenButton hookArea : hookAreas) {
                                // A hook takes the item only when the item's area covers the
                                // hook's centre and the hook's data is still "-1".
                                if (item.contains((hookArea.getX() + hookArea.getWidth() / 2f), hookArea.getY() + hookArea.getHeight() / 2f) && hookArea.getData() == "-1") {
                                    int itemNumber = items.indexOf(item);
                                    int hookAreaNumber = hookAreas.indexOf(hookArea);

                                    PointF pF = paddingHashMap.get(itemNumber);

                                    // The snap position is the hook's position plus the item's
                                    // padding scaled by StagePosition; for example, the bottle,
                                    // index 3, lands at the hook's x plus applyH(-26) and its y
                                    // plus applyV(27).
                                    item.setPosition(hookArea.getX() + StagePosition.applyH(pF.x), hookArea.getY() + StagePosition.applyV(pF.y));
                                    hookArea.setData(Integer.toString(itemNumber));

                                    // If the item hung on another hook before this drop, that hook
                                    // is freed here, before the item stores its new hook index.
                                    if (item.getObjData() != "-1") {
                                        int oldHookAreaNumber = Integer.parseInt(item.getObjData());
                                        hookAreas.get(oldHookAreaNumber).setData("-1");
                                    }

                                    item.setObjData(Integer.toString(hookAreaNumber));

                                    item.setZIndex(1);

                                    mainScene.sortChildren();
                                    isSucceed = true;
                                }
                            }

                            // Dropped away from any free hook, the item stays where it was
                            // released, its old hook is freed, and it is marked as hanging
                            // nowhere.
                            if (!isSucceed) {
                                if (item.getObjData() != "-1") {
                                    int hookAreaNumber = Integer.parseInt(item.getObjData());
                                    hookAreas.get(hookAreaNumber).setData("-1");
                                }
                                item.setObjData("-1");
                            }

                        }
                    }

                    // Runs after every release, whether or not an item was selected.
                    checkWin();
                }
            }

        } catch (Exception ex) {
        }
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    /**
     * Counts the hooks whose stored item index appears in code, counting each hook at most once;
     * with four hooks, a count of 4 means every hook holds one of items 1, 3, 7 and 9 (lamp,
     * bottle, bag, basket) in any order.
     */
    private void checkWin() {
        int currentWinItems = 0;

        for (UnseenButton hookArea : hookAreas) {
            for (int i = 0; i < code.length; i++) {
                if (Integer.toString(code[i]).equals(hookArea.getData())) {
                    currentWinItems++;
                    break;
                }
            }
        }

        if (currentWinItems == 4) {
            passLevel();
        }
    }

    @Override
    public void passLevel() {
        // Stops drag handling before the items are hidden and the base class finishes the level.
        isGameOver = true;
        for (StageSprite item : items) {
            item.hide();
        }
        super.passLevel();
    }

}
