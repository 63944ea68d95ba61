/*
 * Runs a hidden keypad puzzle: touching an invisible button in the room shows a 3x3 pad, and each
 * key tap appends that key's digit to keyStack, which is checked against code after every tap. A
 * wrong prefix clears the entry, while a full match plays the success sound and passes the level.
 * Releasing a touch outside the pad hides the pad and clears the entry. The pad's keys are
 * registered as touch areas of the room itself, so their taps arrive in this class's
 * onAreaTouched.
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

public class Stage122 extends TopRoom {

    /**
     * keyStack holds the digits entered so far. It is only ever empty or a prefix of code, because
     * any other value is cleared right after the tap that produced it.
     */
    private String code = "272754", keyStack;
    private UnseenButton cellPadButton;
    private CellPad cellPad;

    public Stage122(GameScene scene) {
        super(scene);
        keyStack = "";
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "122";
        initSides(155, 104, 256, 512);
        cellPad = new CellPad(0, 83, 261, 359,
                getSkin("stage" + stageName + "/dial" + ".png", 512, 512), getDepth());
        cellPad.setVisible(false);
        attachChild(cellPad);
        // Registers each key on this room, so key taps reach onAreaTouched even while the pad is
        // hidden; that handler checks cellPad.isVisible() before acting on them.
        cellPad.registerTouch(this);


        attachAndRegisterTouch(cellPadButton = new UnseenButton(75, 206, 54, 76, getDepth()));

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
                if (cellPadButton.equals(pTouchArea)) {
                    cellPad.setVisible(true);
                    return true;
                }


                // This check also blocks key taps after passLevel hides the pad.
                if (cellPad.isVisible()) {
                    for (UnseenButton button : cellPad.getButtons()) {
                        if (button.equals(pTouchArea)) {

                            SoundsEnum.CLICK.play();
                            // Buttons are numbered 1..9 in the order they were added
                            keyStack += cellPad.getButtons().indexOf(button) + 1;
                            // A non-prefix drops the whole entry, including the key just tapped.
                            // For example, with 27 entered, tapping 3 gives 273, which code does
                            // not start with, so keyStack becomes empty rather than 3.
                            if (!code.startsWith(keyStack)) {
                                keyStack = "";
                            }
                            if (code.equals(keyStack)) {
                                SoundsEnum.SUCCESS.play();
                                // Unregistering the opener keeps the pad from being shown again
                                // once the level is passed.
                                unregisterTouchArea(cellPadButton);
                                passLevel();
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
            if (pSceneTouchEvent.isActionMove()) {


            } else if (pSceneTouchEvent.isActionUp()) {
                // contains is given the release point's scene coordinates, so lifting a finger
                // anywhere outside the pad closes it and discards partial input. Releases inside
                // the pad leave the entry intact.
                if (!cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    cellPad.setVisible(false);
                    keyStack = "";
                }
            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }


    @Override
    public void passLevel() {
        cellPad.setVisible(false);
        super.passLevel();
    }

    /**
     * Keypad sprite holding nine invisible keys in three rows of three. The keys are added left to
     * right, then top to bottom, relative to the pad, so the rows read 1-3, 4-6 and 7-9.
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons;

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float pX, float pY, float width, float height, TextureRegion textureRegions, int depth) {
            super(pX, pY, width, height, textureRegions, depth);
            buttons = new ArrayList<UnseenButton>();
            buttons.add(new UnseenButton(30, 49, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(98, 49, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(167, 49, 58, 83, Stage122.this.getDepth()));

            buttons.add(new UnseenButton(30, 138, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(98, 138, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(167, 138, 58, 83, Stage122.this.getDepth()));

            buttons.add(new UnseenButton(30, 227, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(98, 227, 58, 83, Stage122.this.getDepth()));
            buttons.add(new UnseenButton(167, 227, 58, 83, Stage122.this.getDepth()));

            for (UnseenButton button : buttons) {

                attachChild(button);
            }
        }

        /**
         * Must be called after construction for the keys to receive touches; each key is
         * registered with the given room, not with the pad.
         */
        public void registerTouch(TopRoom room) {
            for (UnseenButton button : buttons) {
                room.registerTouchArea(button);
            }
        }

    }

}
