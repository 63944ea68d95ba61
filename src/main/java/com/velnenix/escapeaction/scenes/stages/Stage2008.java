/*
 * Sets up a room with only its sides and no objects of its own. Touches reach the base room and
 * otherwise change nothing, and the restart touch opens the doors instead of running the base
 * restart handling.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage2008 extends TopRoom {

    public Stage2008(GameScene pParent) {
        super(pParent);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2008";
        initSides(153, 108, 512, 512, true);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (pSceneTouchEvent.isActionDown()) {

            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * Replaces the base restart handling with openDoors, so in this room the restart touch is what
     * opens the doors.
     */
    @Override
    public void onRestartTouch() {
        openDoors();
    }
}
