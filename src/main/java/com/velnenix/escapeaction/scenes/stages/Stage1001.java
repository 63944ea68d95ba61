/*
 * Code-lock room: tapping a hidden spot shows a keypad of twelve invisible buttons, and each
 * button tap appends that button's data to input. As soon as input contains either code anywhere,
 * a success sound plays, the keypad hides and the level is passed. A down tap outside the keypad
 * while it is shown hides it again. input is never cleared, so wrong presses before a code do not
 * block it: pressing 5, 3, 1, 1, 0 gives "53110", which contains "3110".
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

public class Stage1001 extends TopRoom {


    /**
     * Keypad sprite whose buttons are its children, so their positions are relative to the pad:
     * three columns at x 12, 94 and 175, four rows at y 22, 101, 183 and 266.
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);

            this.buttons.add(new UnseenButton(12, 22, 61, 61, Stage1001.this.getDepth(), "1"));
            this.buttons.add(new UnseenButton(94, 22, 61, 61, Stage1001.this.getDepth(), "2"));
            this.buttons.add(new UnseenButton(175, 22, 61, 61, Stage1001.this.getDepth(), "3"));
            this.buttons.add(new UnseenButton(12, 101, 61, 61, Stage1001.this.getDepth(), "4"));
            this.buttons.add(new UnseenButton(94, 101, 61, 61, Stage1001.this.getDepth(), "5"));
            this.buttons.add(new UnseenButton(175, 101, 61, 61, Stage1001.this.getDepth(), "6"));
            this.buttons.add(new UnseenButton(12, 183, 61, 61, Stage1001.this.getDepth(), "7"));
            this.buttons.add(new UnseenButton(94, 183, 61, 61, Stage1001.this.getDepth(), "8"));
            this.buttons.add(new UnseenButton(175, 183, 61, 61, Stage1001.this.getDepth(), "9"));
            // Both "-" keys append a character neither code contains, so pressing one breaks any
            // code sequence in progress.
            this.buttons.add(new UnseenButton(12, 266, 61, 61, Stage1001.this.getDepth(), "-"));
            this.buttons.add(new UnseenButton(94, 266, 61, 61, Stage1001.this.getDepth(), "0"));
            this.buttons.add(new UnseenButton(175, 266, 61, 61, Stage1001.this.getDepth(), "-"));

            for (UnseenButton button : this.buttons) {
                attachChild(button);
            }
        }

        /**
         * Attaching the buttons as children does not make them touch areas, so initRoom must call
         * this for their taps to reach the room's onAreaTouched.
         */
        public void registerTouch(TopRoom topRoom) {
            for (UnseenButton button : buttons) {
                topRoom.registerTouchArea(button);
            }
        }

    }

    /**
     * Grows by one entry per button press for the life of the room.
     */
    private String input = "";
    private String code1 = "3110";
    private String code2 = "1031";

    private UnseenButton showTab;
    private CellPad tab;


    public Stage1001(GameScene gameScene) {
        super(gameScene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {

        stageName = "1001";
        initSides(184, 183, 512, 512, true);

        tab = new CellPad(14f, 127f, 250f, 347f, getSkin("stage" + stageName + "/code.png", 256, 512), getDepth());
        // Starts hidden; its buttons are registered anyway, and the tab.isVisible check in
        // onAreaTouched keeps them inert until the pad is shown.
        tab.setVisible(false);
        tab.registerTouch(this);
        attachChild(tab);

        showTab = new UnseenButton(83, 252, 52, 71, getDepth());
        attachAndRegisterTouch(showTab);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {

        super.onEnterFrame();

    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float x, float y) {

        try {

            // While a dialog is shown every touch is left unhandled.
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, touchArea, x, y)) {
                return true;
            }

            if (event.isActionDown()) {

                if (showTab.equals(touchArea)) {
                    SoundsEnum.CLICK.play();
                    tab.setVisible(true);
                    return true;
                }

                if (tab.isVisible()) {
                    // A tap inside the pad that misses every button is still consumed; a tap
                    // outside closes the pad.
                    if (tab.contains(event.getX(), event.getY())) {

                        for (UnseenButton unseenButton : tab.getButtons()) {

                            // The break limits each call to one button.
                            if (unseenButton.contains(event.getX(), event.getY())) {
                                SoundsEnum.CLICK.play();
                                input += unseenButton.getData();
                                // contains rather than equals, so the code may come after any
                                // earlier presses.
                                if (input.contains(code1) || input.contains(code2)) {
                                    SoundsEnum.SUCCESS.play();
                                    // The pad is hidden before passLevel runs.
                                    tab.setVisible(false);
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
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

}
