/*
 * Runs a keypad puzzle: six discs each turn by their own step angle when tapped, and tapping the
 * showTab zone reveals a keypad overlay. Keypad buttons append their data string to input, and the
 * level passes when input ends with CODE. Any touch-down outside the keypad hides it and clears
 * input, so the code must be typed in a single visit. The disc rotations are tracked but are not
 * part of the code check here.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage230 extends TopRoom {
    private StageSprite[] buttons;
    private UnseenButton showTab;
    /**
     * The keypad's buttons are children of this sprite, but they become touch areas only through
     * registerTouch.
     */
    private CellPad tab;

    private boolean levelComplete;
    /**
     * CODE is compared as a suffix, so wrong keys typed earlier during the same visit do no harm.
     */
    private final String CODE = "6012036903040";
    private String input = "";

    /**
     * Both arrays are indexed like buttons. The current rotation is an ever-growing target angle
     * rather than a value reduced to under 360.
     */
    private float[] buttonsRotationStep, buttonsCurrentRotations;

    public Stage230(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "230";
        String stage = "stage" + stageName;
        initSides(136, 187, 256, 256, true);

        // Each step divides 360, so discs 0 to 5 return to their start after 6, 4, 10, 3, 9 and 12
        // taps respectively.
        buttonsRotationStep = new float[] { 60, 90, 36, 120, 40, 30 };
        buttonsCurrentRotations = new float[] { 0, 0, 0, 0, 0, 0 };

        buttons = new StageSprite[] { new StageSprite(68, 187, getSkin(stage + "/disc.png"), getDepth()), // 0
                new StageSprite(64, 260, getSkin(stage + "/disc.png"), getDepth()), // 1
                new StageSprite(60, 332, getSkin(stage + "/disc.png"), getDepth()), // 2
                new StageSprite(352, 187, getSkin(stage + "/disc.png"), getDepth()), // 3
                new StageSprite(356, 260, getSkin(stage + "/disc.png"), getDepth()), // 4
                new StageSprite(360, 332, getSkin(stage + "/disc.png"), getDepth()) // 5
        };

        for (StageSprite button : buttons) {
            attachAndRegisterTouch(button);
        }

        tab = new CellPad(116, 112, 250, 347, getSkin(stage + "/code.png", 256, 512), getDepth());
        tab.setVisible(false);
        // The keypad buttons are registered while the pad is hidden, and the touch handler ignores
        // them until tab.isVisible() is true.
        tab.registerTouch(this);
        attachChild(tab);

        // show tab
        showTab = new UnseenButton(208, 31, 60, 71, getDepth());
        attachAndRegisterTouch(showTab);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (!pSceneTouchEvent.isActionDown() || levelComplete) {
                return false;
            }

            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    // The target accumulates with each tap; for example, disc 2 targets 108 after
                    // three taps. The animation starts from the disc's current angle, so a tap
                    // during a running turn still ends at the new target.
                    buttonsCurrentRotations[i] += buttonsRotationStep[i];
                    buttons[i].registerEntityModifier(new RotationModifier(0.25f, buttons[i].getRotation(),
                            buttonsCurrentRotations[i]));

                    return true;
                }
            }

            if (showTab.equals(pTouchArea)) {
                SoundsEnum.CLICK.play();
                tab.setVisible(true);
                return true;
            }

            // Keys hold "0" to "9" or "-". For example, the keys "6", "0", "1" and so on, typed to
            // the end of CODE, pass the level.
            if (tab.isVisible()) {
                for (UnseenButton button : tab.getButtons()) {
                    if (button.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        input += button.getData();

                        if (input.endsWith(CODE)) {
                            passLevel();
                        }

                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // This runs before super.onSceneTouchEvent, so a down outside the pad hides it and
            // clears input before the tap itself is handled.
            if (pSceneTouchEvent.isActionDown()
                    && !tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                tab.setVisible(false);
                input = "";
            }
        } catch (Exception ignored) {
        }

        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
        levelComplete = true;
        SoundsEnum.SUCCESS.play();
        // After this, levelComplete makes the touch handler return before any keypad or disc logic
        // runs.
        tab.setVisible(false);
        unregisterTouchArea(tab);
    }

    public class CellPad extends StageSprite {
        /**
         * Twelve keys form a 4 by 3 grid, filled row by row. Their coordinates are relative to the
         * pad because they are attached as its children.
         */
        private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);

            buttons.add(new UnseenButton(12, 22, 61, 61, Stage230.this.getDepth(), "1")); // 1
            buttons.add(new UnseenButton(94, 22, 61, 61, Stage230.this.getDepth(), "2")); // 2
            buttons.add(new UnseenButton(175, 22, 61, 61, Stage230.this.getDepth(), "3")); // 3

            buttons.add(new UnseenButton(12, 101, 61, 61, Stage230.this.getDepth(), "4")); // 4
            buttons.add(new UnseenButton(94, 101, 61, 61, Stage230.this.getDepth(), "5")); // 5
            buttons.add(new UnseenButton(175, 101, 61, 61, Stage230.this.getDepth(), "6")); // 6

            buttons.add(new UnseenButton(12, 183, 61, 61, Stage230.this.getDepth(), "7")); // 7
            buttons.add(new UnseenButton(94, 183, 61, 61, Stage230.this.getDepth(), "8")); // 8
            buttons.add(new UnseenButton(175, 183, 61, 61, Stage230.this.getDepth(), "9")); // 9

            // Both corner keys append "-". CODE contains no dash, so pressing one means the code
            // must be typed in full again.
            buttons.add(new UnseenButton(12, 266, 61, 61, Stage230.this.getDepth(), "-"));
            buttons.add(new UnseenButton(94, 266, 61, 61, Stage230.this.getDepth(), "0")); // 0
            buttons.add(new UnseenButton(175, 266, 61, 61, Stage230.this.getDepth(), "-"));

            for (UnseenButton button : buttons) {
                attachChild(button);
            }
        }

        /**
         * attachChild only adds the keys to the pad's display, so each key is also registered as a
         * touch area on the given room.
         */
        public void registerTouch(TopRoom scene) {
            for (UnseenButton button : buttons) {
                scene.registerTouchArea(button);
            }
        }
    }
}
