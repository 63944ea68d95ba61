/*
 * Opens the door only when the door is touched while Constants.isUpsideDown() reports true; the
 * room adds no other objects.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage89 extends TopRoom {

    private boolean isGameOver = false;

    public Stage89(GameScene mainScene) {
        super(mainScene);

    }

    @Override
    protected void initRoom() {

        stageName = "89";
        initSides(171, 200, 256, 512);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {
            // While a dialog is shown, touches are refused before the door or anything else is
            // checked.
            if (mainScene.isDialogShowed()) return false;

            // The base class gets the touch first, and a true result ends handling here.
            if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // The door only opens while the device is held upside down
            if (touchEvent.isActionDown()) {
                if (door.equals(pTouchArea) && Constants.isUpsideDown()) {
                    openDoors();
                }
            }

        } catch (Exception e) {}

        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    @Override
    public void onEnterFrame() {
    }
}
