/*
 * Runs a six-press sequence puzzle: six image buttons around the room stay hidden until tapped,
 * and each tap appends that button's list index to keyStack. When six presses are recorded, a
 * short timer compares the sequence with key. A match passes the level; otherwise the sequence is
 * cleared and the buttons are hidden again.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage152 extends TopRoom {

    private ArrayList<StageSprite> buttons;
    /**
     * keyStack collects the index of each pressed button as one digit, and pressing the same
     * button twice adds its digit twice.
     */
    private String key = "430125";
    private String keyStack = "";

    public Stage152(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "152";
        initSides(144, 72, 256, 512);
        buttons = new ArrayList<StageSprite>();
        buttons.add(new StageSprite(-7, 49, 139, 147, getSkin("stage" + stageName + "/1.png",
                256, 256), getDepth()));
        buttons.add(new StageSprite(351, 49, 139, 147, getSkin("stage" + stageName + "/2.png",
                256, 256), getDepth()));
        buttons.add(new StageSprite(-7, 162, 139, 147, getSkin("stage" + stageName + "/3.png",
                256, 256), getDepth()));
        buttons.add(new StageSprite(351, 160, 139, 147, getSkin("stage" + stageName + "/4.png",
                256, 256), getDepth()));
        buttons.add(new StageSprite(-15, 272, 147, 139, getSkin("stage" + stageName + "/5.png",
                256, 256), getDepth()));
        buttons.add(new StageSprite(351, 272, 147, 139, getSkin("stage" + stageName + "/6.png",
                256, 256), getDepth()));

        for (StageSprite button : buttons) {
            attachAndRegisterTouch(button);
            // Button sprites start invisible and show once pressed, marking which ones were hit.
            button.setVisible(false);
        }
        super.initRoom();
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
            // Only press events count, so drags and releases over buttons add nothing.
            if (pSceneTouchEvent.isActionDown()) {
                for (int i = 0 ; i < buttons.size() ; i++) {
                    StageSprite button = buttons.get(i);
                    if (button.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        button.setVisible(true);
                        // Index i is appended as text, so pressing the first button and then the
                        // third gives "02".
                        keyStack += i;
                        if (keyStack.length() == 6) {
                            // At six digits a 0.25 s timer on mainScene runs the check, so the
                            // last pressed button shows before a wrong try clears them.
                            mainScene.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
                                    // A match calls passLevel directly; otherwise keyStack resets
                                    // and every button is hidden for a new try.
                                    if (keyStack.equals(key)) {
                                        passLevel();
                                    } else {
                                        keyStack = "";
                                        for (StageSprite button : buttons) {
                                            button.setVisible(false);
                                        }
                                    }
                                }
                            }));
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {

            } else if (pSceneTouchEvent.isActionUp()) {
            }
        } catch (Exception e) {}
        // The move and up branches do nothing, so every scene touch goes to the parent handler.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
