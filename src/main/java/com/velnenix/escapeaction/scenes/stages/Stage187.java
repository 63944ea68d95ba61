/*
 * Shows a hidden 12-button keypad when its opener is tapped, and opens the doors once the keyed
 * digits equal a fixed code. onAreaTouched checks each digit against the code straight away and
 * clears the input as soon as it stops being a prefix of the code. A press anywhere outside the
 * pad closes it and also clears the input. CellPad lays out the buttons and must register them
 * with the room before any of them can receive a touch.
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
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage187 extends TopRoom {

    private UnseenButton showTab;

    private CellPad tab;

    /**
     * Holds only a prefix of code: any key that breaks the match empties it.
     */
    private String input = "";
    /**
     * The exact sequence of button data that has to be entered in order.
     */
    private String code = "75105913215";

    public Stage187(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "187";
        initSides(132, 115, 256, 512, true);
        tab = new CellPad(233, 55, 250, 347, getSkin("stage" + stageName + "/code.png", 256, 512), getDepth());
        attachChild(tab);
        tab.setVisible(false);

        // The buttons are registered with the room here, but they are handled only while the pad
        // is visible.
        tab.registerTouch(this);

        showTab = new UnseenButton(400, 199, 72, 92, getDepth());
        attachAndRegisterTouch(showTab);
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
                // The opener is checked first and only shows the pad; it does not clear the input.
                if (showTab.equals(touchArea)) {
                    SoundsEnum.CLICK.play();
                    tab.setVisible(true);
                    return true;
                }
                if (tab.isVisible()) {
                    for (UnseenButton button : tab.getButtons()) {
                        if (button.equals(touchArea)) {
                            SoundsEnum.CLICK.play();
                            // Each button's data string is appended; the digit buttons carry one
                            // character each.
                            input += button.getData();
                            // The key that breaks the match is dropped along with everything
                            // before it, so entry starts again from an empty string instead of
                            // from that key. For example, if code began with 75, typing 7 then 3
                            // would leave input empty. The two - buttons never appear in code, so
                            // they always clear it.
                            if (!code.startsWith(input)) {
                                input = "";
                            }
                            // This can only be true right after the last character matches, since
                            // input never grows past a prefix of code.
                            if (code.equals(input)) {
                                SoundsEnum.SUCCESS.play();
                                // Hiding the pad and dropping its opener stop further input once the
                                // doors open.
                                tab.setVisible(false);
                                unregisterTouchArea(showTab);
                                openDoors();
                            }
                            return true;
                        }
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
            if (pSceneTouchEvent.isActionDown()) {
                // A touch inside the pad's bounds keeps the input, and any other press hides the
                // pad and discards what was typed.
                if (!tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    tab.setVisible(false);
                    input = "";
                }
            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * A sprite holding a 3 by 4 grid of buttons in pad-local coordinates: rows 1-2-3, 4-5-6 and
     * 7-8-9, then -, 0 and -.
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons;

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(
                final float pX, final float pY,
                final float fWidth, final float fHeight,
                final TextureRegion pTextureRegion, int depth) {
            super(pX, pY, fWidth, fHeight, pTextureRegion, depth);
            buttons = new ArrayList<UnseenButton>();
            // The buttons are children of the pad, so they are placed relative to its top-left
            // corner and are shown and hidden with it.
            buttons.add(new UnseenButton(12, 22, 61, 61, Stage187.this.getDepth(), "1"));
            buttons.add(new UnseenButton(94, 22, 61, 61, Stage187.this.getDepth(), "2"));
            buttons.add(new UnseenButton(175, 22, 61, 61, Stage187.this.getDepth(), "3"));

            buttons.add(new UnseenButton(12, 101, 61, 61, Stage187.this.getDepth(), "4"));
            buttons.add(new UnseenButton(94, 101, 61, 61, Stage187.this.getDepth(), "5"));
            buttons.add(new UnseenButton(175, 101, 61, 61, Stage187.this.getDepth(), "6"));

            buttons.add(new UnseenButton(12, 183, 61, 61, Stage187.this.getDepth(), "7"));
            buttons.add(new UnseenButton(94, 183, 61, 61, Stage187.this.getDepth(), "8"));
            buttons.add(new UnseenButton(175, 183, 61, 61, Stage187.this.getDepth(), "9"));

            buttons.add(new UnseenButton(12, 266, 61, 61, Stage187.this.getDepth(), "-"));
            buttons.add(new UnseenButton(94, 266, 61, 61, Stage187.this.getDepth(), "0"));
            buttons.add(new UnseenButton(175, 266, 61, 61, Stage187.this.getDepth(), "-"));

            for (UnseenButton button : buttons) {
                attachChild(button);
            }

        }

        /**
         * Must be called with the owning room, or the buttons never reach its onAreaTouched.
         */
        public void registerTouch(TopRoom gameScene) {
            for (UnseenButton button : buttons) {
                gameScene.registerTouchArea(button);
            }
        }
    }

}
