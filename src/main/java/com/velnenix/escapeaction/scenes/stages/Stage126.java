/*
 * Runs a hidden keypad of twelve invisible buttons, each carrying a data string: digits 1 to 9 in
 * a 3x3 grid, 0 below the middle column, and two - keys lower down at the sides. Every tap appends
 * the key's data to clickedData, and the doors open as soon as wonPhrase appears anywhere in it.
 * After that, taps are absorbed without effect.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage126 extends TopRoom {

    private StageSprite stairs, arrow;

    private ArrayList<UnseenButton> objects;

    private String clickedData;
    private String wonPhrase;

    private boolean levelComplete;

    public Stage126(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "126";

        initSides(113, 91, 256, 512);

        clickedData = "";
        wonPhrase = "0030";
        levelComplete = false;

        // Each key's value comes from its data string, not its list position, so both - keys
        // append the same text.
        objects = new ArrayList<UnseenButton>() {
            {
                add(new UnseenButton(155, 184, 40, 40, getDepth(), "1"));
                add(new UnseenButton(205, 184, 40, 40, getDepth(), "2"));
                add(new UnseenButton(254, 184, 40, 40, getDepth(), "3"));
                add(new UnseenButton(155, 227, 40, 40, getDepth(), "4"));
                add(new UnseenButton(205, 227, 40, 40, getDepth(), "5"));
                add(new UnseenButton(254, 227, 40, 40, getDepth(), "6"));
                add(new UnseenButton(155, 269, 40, 40, getDepth(), "7"));
                add(new UnseenButton(205, 269, 40, 40, getDepth(), "8"));
                add(new UnseenButton(254, 269, 40, 40, getDepth(), "9"));
                add(new UnseenButton(155, 366, 40, 40, getDepth(), "-"));
                add(new UnseenButton(205, 314, 40, 40, getDepth(), "0"));
                add(new UnseenButton(254, 366, 40, 40, getDepth(), "-"));
            }
        };

        for (UnseenButton object : objects) {
            attachAndRegisterTouch(object);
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

            if (pSceneTouchEvent.isActionDown()) {
                for (UnseenButton button : objects) {
                    if (button.equals(pTouchArea)) {
                        // Once the phrase has appeared, taps are consumed with no sound and no
                        // change, so openDoors runs only once.
                        if (clickedData.contains(wonPhrase)) {
                            return true;
                        }
                        // Input is never cleared, so earlier wrong taps don't matter: entering 5
                        // and then 0030 gives 50030, which contains 0030 and opens the doors.
                        clickedData += button.getData();
                        if (clickedData.contains(wonPhrase)) {

                            openDoors();
                            return true;
                        } else {
                            SoundsEnum.playSound(SoundsEnum.CLICK);
                        }

                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {


            } else if (pSceneTouchEvent.isActionUp()) {

            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }


    @Override
    public void passLevel() {
        super.passLevel();
    }

}
