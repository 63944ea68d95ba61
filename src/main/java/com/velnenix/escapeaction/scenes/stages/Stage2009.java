/*
 * Runs a keypad puzzle in which touching a small invisible area shows a code pad. Each key tapped
 * on the pad appends its label to an input string, and passLevel runs as soon as that string
 * contains "510105" anywhere. A tap outside the pad hides it. The keys are child sprites
 * registered as touch areas, but the room finds the pressed key by testing scene coordinates, not
 * by comparing the touched area.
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

public class Stage2009 extends TopRoom {
    private UnseenButton showTab;
    private CellPad tab;

    /**
     * Grows with every key press and is never cleared, so wrong digits before the code do not
     * matter; for example, "3510105" already contains it.
     */
    private String input = "";
    private String code = "510105";

    public Stage2009(GameScene pParent) {
        super(pParent);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2009";
        initSides(124, 124, 512, 512, true);

        tab = new CellPad(14, 127, 250, 347,
                getSkin("stage" + stageName + "/code.png", 256, 512), getDepth());
        tab.setVisible(false);
        // Registers every key as a touch area of this room, so touches on the pad reach
        // onAreaTouched.
        tab.registerTouch(this);
        attachChild(tab);
        showTab = new UnseenButton(59, 270, 46, 67, getDepth());
        attachAndRegisterTouch(showTab);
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
                if (showTab.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    tab.setVisible(true);
                    return true;
                } else {
                    if (tab.isVisible()) {
                        // Touches inside the pad are consumed even if they miss every key, while a
                        // touch elsewhere only closes the pad.
                        if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            for (UnseenButton button : tab.getButtons()) {
                                if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                                    SoundsEnum.CLICK.play();
                                    // The break after this stops at the first key hit, so one
                                    // touch adds at most one label.
                                    input += button.getData();
                                    if (input.contains(code)) {
                                        SoundsEnum.SUCCESS.play();
                                        tab.setVisible(false);
                                        // Hides the pad before passLevel; input is left as it is.
                                        passLevel();
                                    }
                                    break;
                                }
                            }
                            return true;
                        } else {
                            tab.setVisible(false);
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
    public void passLevel() {
        super.passLevel();
    }

    /**
     * A code pad sprite holding twelve keys in a four-by-three grid, placed in the pad's own
     * coordinates and attached as its children. The bottom row has "-" on both sides of "0".
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pDepth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);
            // As an inner class, the pad reaches the room's depth through Stage2009.this.
            buttons.add(new UnseenButton(12, 22, 61, 61, Stage2009.this.getDepth(), "1"));
            buttons.add(new UnseenButton(94, 22, 61, 61, Stage2009.this.getDepth(), "2"));
            buttons.add(new UnseenButton(175, 22, 61, 61, Stage2009.this.getDepth(), "3"));
            buttons.add(new UnseenButton(12, 101, 61, 61, Stage2009.this.getDepth(), "4"));
            buttons.add(new UnseenButton(94, 101, 61, 61, Stage2009.this.getDepth(), "5"));
            buttons.add(new UnseenButton(175, 101, 61, 61, Stage2009.this.getDepth(), "6"));
            buttons.add(new UnseenButton(12, 183, 61, 61, Stage2009.this.getDepth(), "7"));
            buttons.add(new UnseenButton(94, 183, 61, 61, Stage2009.this.getDepth(), "8"));
            buttons.add(new UnseenButton(175, 183, 61, 61, Stage2009.this.getDepth(), "9"));
            buttons.add(new UnseenButton(12, 266, 61, 61, Stage2009.this.getDepth(), "-"));
            buttons.add(new UnseenButton(94, 266, 61, 61, Stage2009.this.getDepth(), "0"));
            buttons.add(new UnseenButton(175, 266, 61, 61, Stage2009.this.getDepth(), "-"));
            for (UnseenButton button : buttons) {
                attachChild(button);
            }
        }

        /**
         * Must be called after construction for touches on the keys to reach the given room,
         * because the constructor only attaches the keys and does not register them.
         */
        public void registerTouch(TopRoom topRoom){
            for (UnseenButton button : buttons) {
                topRoom.registerTouchArea(button);
            }
        }
    }
}
