/*
 * Reads a sequence from taps on four wheels, where each tap appends the tapped wheel's list index
 * to a history string. A tap also spins that wheel once over one second, and taps are ignored
 * until the spin ends. When a spin finishes, the level passes if the code appears anywhere in the
 * history.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage188 extends TopRoom {

    private ArrayList<StageCircle> wheels;

    /**
     * Cleared by the rotation listener when a spin starts and set again when it ends, so only one
     * spin runs at a time.
     */
    private boolean isCanTap = true;
    /**
     * Each character is a wheel's position in the wheels list, in the order the wheels are added
     * in initRoom.
     */
    private String code = "11222200000033333333";
    private String input = "";

    public Stage188(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "188";
        initSides(132, 77, 256, 512, true);
        wheels = new ArrayList<StageCircle>();
        wheels.add(new StageCircle(3, 65, 137, 137, getSkin("stage" + stageName + "/wheel4.png", 256, 256), getDepth()));
        wheels.add(new StageCircle(337, 65, 137, 137, getSkin("stage" + stageName + "/wheel8.png", 256, 256), getDepth()));
        wheels.add(new StageCircle(-2, 246, 137, 137, getSkin("stage" + stageName + "/wheel6.png", 256, 256), getDepth()));
        wheels.add(new StageCircle(335, 246, 137, 137, getSkin("stage" + stageName + "/wheel2.png", 256, 256), getDepth()));

        for (StageCircle wheel : wheels) {
            attachAndRegisterTouch(wheel);
        }
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                if (isCanTap) {

                    for (final StageCircle wheel : wheels) {
                        if (wheel.equals(touchArea)) {
                            SoundsEnum.CLICK.play();
                            // The index is appended at tap time, before the spin starts, so the
                            // history already includes this tap when the finish check runs.
                            input += wheels.indexOf(wheel);
                            // A one-second modifier turns the wheel from 0 to 360 degrees, which
                            // leaves it looking the same as before the tap.
                            wheel.registerEntityModifier(new RotationModifier(1, 0, 360, new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                    isCanTap = false;
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    isCanTap = true;
                                    // contains is used instead of equals, so wrong taps made
                                    // earlier never need clearing; the code only has to appear as
                                    // the last run of taps at some finish.
                                    if (input.contains(code)) {
                                        passLevel();
                                    }
                                }
                            }));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
