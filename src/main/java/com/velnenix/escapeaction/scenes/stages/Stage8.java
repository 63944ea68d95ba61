/*
 * Raises a gate in two stages by holding cogwheels. Holding the left wheel lifts the gate one step
 * per frame up to the left threshold. After that the right wheel becomes usable and lifts the gate
 * further, to the right threshold, where the doors open. A touch-down on a wheel sets its pressed
 * flag, any touch-up in the scene clears both flags, and onEnterFrame does the movement.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage8 extends TopRoom {

    private StageCircle leftWheel;
    private StageCircle rightWheel;
    /**
     * Gate y limits in stage units, converted with applyV before each comparison. The gate starts
     * at -52 and moves upward, toward smaller y.
     */
    private int leftThreshold = -206;
    private int rightThreshold = -355;
    private boolean leftWheelIsPressed = false;
    private boolean rightWheelIsPressed = false;
    private StageSprite gate;
    /**
     * Set once the gate reaches the left threshold; until then the right wheel ignores touches.
     */
    private boolean leftWheelFinished = false;

    public Stage8(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        super.initSides(143, 183, 256, 512);

        TextureRegion skin = getSkin("stage" + stageName + "/cogwheel.png", 128, 128);
        leftWheel = new StageCircle(68, 176, 68, 63, skin, getDepth());
        attachAndRegisterTouch(leftWheel);
        rightWheel = new StageCircle(345, 176, 68, 63, skin.deepCopy(), getDepth());
        attachAndRegisterTouch(rightWheel);

        gate = new StageSprite(86, -52, 314, 505, getSkin("stage" + stageName + "/trellis.png", 512, 512), getDepth());
        attachChild(gate);
        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        try {
            if (leftWheelIsPressed) {
                if (gate.getY() > StagePosition.applyV(leftThreshold)) {
                    int value = leftWheel.getValue();
                    // The wheel turns one degree per frame and wraps from 359 back to 0.
                    value = (value >= 359) ? 0 : value + 1;
                    leftWheel.setValue(value);
                    leftWheel.setRotation(value);
                    gate.setPosition(gate.getX(), gate.getY() - StagePosition.applyV(1));
                } else {
                    // At the threshold the gate stays where it is and the right wheel is unlocked.
                    leftWheelFinished = true;
                }
            }
            if (rightWheelIsPressed) {
                if (gate.getY() > StagePosition.applyV(rightThreshold)) {
                    int value = rightWheel.getValue();
                    value = (value < 359) ? value + 1 : 0;
                    rightWheel.setValue(value);
                    rightWheel.setRotation(value);
                    gate.setPosition(gate.getX(), gate.getY() - StagePosition.applyV(1));
                } else {
                    // Called on every frame that the right wheel is held once the gate is at or
                    // past the threshold.
                    openDoors();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            if (pSceneTouchEvent.isActionDown()) {
                if (leftWheel.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    leftWheelIsPressed = true;
                }
                // The right wheel only engages after the left one has finished its travel.
                if (rightWheel.equals(pTouchArea) && leftWheelFinished) {
                    SoundsEnum.CLICK.play();
                    rightWheelIsPressed = true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Releasing anywhere stops both wheels, so a wheel must be held to keep the gate
            // moving.
            if (pSceneTouchEvent.isActionUp()) {
                leftWheelIsPressed = false;
                rightWheelIsPressed = false;
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Animates the gate over half a second from its current position to the right threshold
        // before the base class passes the level.
        gate.registerEntityModifier(new MoveYModifier(0.5f, gate.getY(), StagePosition.applyV(rightThreshold)));
        super.passLevel();
    }
}
