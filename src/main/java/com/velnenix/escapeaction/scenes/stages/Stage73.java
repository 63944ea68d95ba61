/*
 * Runs a room where the player drags a long pipe to lift a key carried at its lower end, then uses
 * the key on the door. onEnterFrame pins the key to the pipe and turns the pipe's vertical offset
 * into an index into two parallel lists of X ranges. onSceneTouchEvent uses that index to limit
 * where the pipe may slide sideways and where it may rise. Taking the key locks and hides the
 * pipe.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.MyPointF;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage73 extends TopRoom {

    private StageSprite pipe, bottomPart;
    private int currBorders;
    private ArrayList<MyPointF> dragBorders, moveUpBorders;
    private StageSprite key;


    public Stage73(GameScene mainActivity) {
        super(mainActivity);
    }

    @Override
    protected void initRoom() {

        stageName = "73";
        initSides(106,139, 256, 512);

        // Border index 0 matches the pipe at its starting Y of 468.
        currBorders = 0;

        pipe = new StageSprite(216, 468, 244, 775,
                getSkin("stage" + stageName + "/pipe.png", 256, 1024), getDepth());
        // Value 0 means the pipe can still be grabbed; it becomes 1 once the key is taken.
        pipe.setValue(0);

        key = new StageSprite(500, 500, 47, 93, getSkin("stage" + stageName + "/key.png", 64, 128), getDepth());

        bottomPart = new StageSprite(0, 528, 480, 72,
                getSkin("stage73/lower_part_of_the_background.jpg", 512, 128), getDepth());


        // Each pair is the open interval (x, y) of allowed next X for the pipe at that border
        // index; a move outside it is dropped.
        dragBorders = new ArrayList<MyPointF>(){{

            add(new MyPointF(122, 285));  // 1
            add(new MyPointF(24, 206));   // 2
            add(new MyPointF(-115, 66));  // 3
            add(new MyPointF(-18, 150));  // 4
            add(new MyPointF(108, 290));   // 5
            add(new MyPointF(24, 206));   // 6
            add(new MyPointF(-40, 122));  // 7
            add(new MyPointF(74, 242));   // 8

        }};

        // Narrower X interval at each index inside which the pipe may also be lifted.
        moveUpBorders = new ArrayList<MyPointF>(){{

            add(new MyPointF(122, 206));        // 1
            add(new MyPointF(24, 66));          // 2
            add(new MyPointF(-4, 66));          // 3
            add(new MyPointF(122, 164));        // 4
            add(new MyPointF(108, 206));        // 5
            add(new MyPointF(24, 122));         // 6
            add(new MyPointF(85, 125));        // 7
            add(new MyPointF(74, 172));         // 8

        }};

        attachAndRegisterTouch(pipe);
        attachAndRegisterTouch(key);
        attachChild(bottomPart);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {

        super.onEnterFrame();

        try {
            // Until picked up, the key follows the pipe at an offset of 85 by 728 scaled units.
            // The border index is the pipe's distance from its start in steps of 80: a pipe at Y
            // 308 scaled gives round(160 / 80) = 2.
            if(!isInventoryItem(key)){
                key.setPosition(pipe.getX() + StagePosition.applyH(85), pipe.getY() + StagePosition.applyV(728));
            }

            // индекс границ зависит от того, насколько труба сдвинута по вертикали
            currBorders = Math.round(Math.abs(pipe.getY() - StagePosition.applyV(468)) / StagePosition.applyV(80));
        }catch (Exception e){

        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

            if(pSceneTouchEvent.isActionDown() && !isLevelComplete){
                if (pipe.equals(pTouchArea) && pipe.getValue()==0 && pSceneTouchEvent.getY()<StagePosition.applyV(600)) {
                    // A grab counts only while the pipe is unlocked and the touch is above 600
                    // scaled units.
                    pipe.setSelected(true);
                    pipe.setShift(pSceneTouchEvent);
                    playClick();
                    return true;
                } else if (key.equals(pTouchArea) && !isInventoryItem(key) && key.getY() < StagePosition.applyV(433) ) {
                    // The key can be taken only once the pipe has lifted it above 433 scaled
                    // units, that is, with the pipe's Y below 433 - 728 = -295 scaled.
                    addItem(key);

                    pipe.setValue(1);
                    pipe.hide();

                    return true;
                } else if(door.equals(pTouchArea) && isSelectedItem(key)){
                    // A tap on the door with the key selected uses up the key and opens the doors.
                    removeSelectedItem();
                    openDoors();
                    return true;
                }
            }

        } catch (Exception e) {

        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
        try {
            int currIndex;
            if(touchEvent.isActionMove() && pipe.isSelected()) {
                // Indexes past the last border pair reuse the last one, index 7.
                if (currBorders >= dragBorders.size()) {
                    currIndex = dragBorders.size() - 1;
                } else {
                    currIndex = currBorders;
                }
                // For example, at index 0 the pipe slides only while its next X is between 122 and
                // 285, and can rise only when that X is also between 122 and 206.
                if (pipe.getNextX(touchEvent.getX()) > dragBorders.get(currIndex).x && pipe.getNextX(touchEvent.getX()) < dragBorders.get(currIndex).y) {
                    if (pipe.getNextX(touchEvent.getX()) > moveUpBorders.get(currIndex).x && pipe.getNextX(touchEvent.getX()) < moveUpBorders.get(currIndex).y) {
                        // Both axes move only when the move goes up and the touch is on the pipe;
                        // otherwise the pipe moves sideways only and the vertical shift is taken
                        // from the current touch.
                        if (pipe.getNextY(touchEvent.getY()) < pipe.getY() && pipe.contains(touchEvent.getX(), touchEvent.getY())) {
                            pipe.drag(touchEvent.getX(), touchEvent.getY());
                        } else {
                            pipe.drag(touchEvent.getX(), 0);
                            pipe.setShiftY(touchEvent.getY());
                        }
                    } else {
                        pipe.drag(touchEvent.getX(), 0);
                        pipe.setShiftY(touchEvent.getY());
                    }
                }
            }
            if(touchEvent.isActionUp()){
                // Release ends the pipe drag.
                pipe.setSelected(false);
            }

        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, touchEvent);
    }

}
