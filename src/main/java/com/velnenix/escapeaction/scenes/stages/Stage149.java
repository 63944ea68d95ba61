/*
 * Runs a hidden-keypad puzzle in which twenty panels piled in two stacks can be dragged aside, and
 * tapping an unseen area opens a keypad overlay of nine buttons. Typed digits build input, which
 * is kept only while it is a prefix of code. Entering the whole code closes the pad, hides the
 * panels and opens the doors. onAreaTouched handles presses on the keypad, the area and the
 * panels, while onSceneTouchEvent closes the pad on outside presses and drags the grabbed panel
 * until release.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage149 extends TopRoom {

    /**
     * Twenty draggable covers: indexes 0 to 11 start stacked at (77, 124) and 12 to 19 at (343,
     * 130).
     */
    private StageSprite panels[];
    private CellPad cellPad;
    private UnseenButton cellPadArea;

    /**
     * Digits typed so far, which is always empty or a prefix of code.
     */
    private String input;
    private String code;
    /**
     * Last touch point of the panel being dragged; each move shifts the panel by the change since
     * this point.
     */
    private PointF handlePoint;

    private StageSprite handledPanel = null;

    public Stage149(GameScene mainScene) {
        super(mainScene);
        this.input = "";
        this.code = "4638";
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "149";
        initSides(156, 117, 256, 512);

        panels = new StageSprite[20];
        for (int i=0 ; i<12 ; i++) {
            panels[i] = new StageSprite(77, 124, 63, 62, getSkin("stage149/panel.png", 64,
                    64), getDepth());
        }
        for (int i=12 ; i<panels.length ; i++) {
            panels[i] = new StageSprite(343, 130, 63, 62, getSkin("stage149/panel.png", 64,
                    64), getDepth());
        }
        for (int i=panels.length ; i>0 ; i--) {
            attachAndRegisterTouch(panels[i-1]);
        }

        cellPad = new CellPad(6, 200, 261, 359, getSkin("stage" + stageName + "/device.png", 512,
                512), getDepth());
        attachChild(cellPad);
        cellPad.setVisible(false);
        // The keypad buttons are children of the pad, so they have to be registered on the room
        // separately to receive touches.
        cellPad.registerTouch(this);

        // This unseen area is registered for touch but not attached, and tapping it opens the
        // keypad.
        cellPadArea = new UnseenButton(81, 245, 48, 64, getDepth());
        registerTouchArea(cellPadArea);

        handlePoint = new PointF();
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
                if (cellPad.isVisible()) {
                    // While the pad is open its buttons are checked first, ahead of the opening
                    // area and the panels.
                    for (UnseenButton button : cellPad.getButtons()) {
                        if (button.equals(pTouchArea)) {
                            SoundsEnum.CLICK.play();
                            // indexOf plus one turns the button position into a digit from 1 to 9.
                            // With code 4638, pressing the fourth button gives "4", a prefix, so
                            // it is kept. Pressing the first button next gives "41", not a prefix,
                            // so input resets to empty and the player starts over.
                            input += cellPad.getButtons().indexOf(button) + 1;
                            if (!code.startsWith(input)) {
                                input = "";
                            } else if (code.equals(input)) {
                                cellPad.setVisible(false);
                                for (StageSprite panel : panels) {
                                    panel.hide();
                                }
                                openDoors();
                                playSuccessSound();
                            }
                            return true;
                        }
                    }
                }
                if (cellPadArea.equals(pTouchArea)) {
                    cellPad.setVisible(true);
                    return true;
                }
                // Panels can only be grabbed while the keypad is closed; the grab stores the panel
                // and the touch point for the move events in onSceneTouchEvent.
                if (!cellPad.isVisible()) {
                    for (StageSprite panel : panels) {
                        if (panel.equals(pTouchArea)) {
                            handledPanel = panel;
                            handlePoint.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) { }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (super.onSceneTouchEvent(pScene, pSceneTouchEvent)) {
            return true;
        }
        if (pSceneTouchEvent.isActionDown()) {
            // A press outside the open keypad's bounds closes it and consumes the event.
            if (cellPad.isVisible() && !cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                cellPad.setVisible(false);
                return true;
            }
        } else if (pSceneTouchEvent.isActionMove()) {
            if (handledPanel != null) {
                // Moves the panel by the delta since the last event, then resets the reference
                // point so the next move adds only its own delta; for example, going from (100,
                // 100) to (110, 95) shifts the panel by (10, -5).
                handledPanel.setPosition(handledPanel.getX() + (pSceneTouchEvent.getX() - handlePoint.x),
                        handledPanel.getY() + (pSceneTouchEvent.getY() - handlePoint.y));
                handlePoint.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                return true;
            }
        }
        if (pSceneTouchEvent.isActionUp()) {
            // Release ends the drag, so later moves leave the panel in place.
            handledPanel = null;
        }
        return false;
    }

    @Override
    public void passLevel() {
        // The keypad is hidden before the parent finishes the level.
        cellPad.hide();
        super.passLevel();
    }

    /**
     * Keypad overlay with nine unseen buttons in a 3 by 3 grid, added row by row, so list order
     * matches the reading order of digits 1 to 9.
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons;

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
            buttons = new ArrayList<UnseenButton>();
            buttons.add(new UnseenButton(30, 49, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(98, 49, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(165, 49, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(30, 139, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(98, 139, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(165, 139, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(30, 227, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(98, 227, 60, 82, Stage149.this.getDepth()));
            buttons.add(new UnseenButton(165, 227, 60, 82, Stage149.this.getDepth()));
            for (UnseenButton button : buttons) {
                attachChild(button);
            }
        }

        public void registerTouch(TopRoom room) {
            for (UnseenButton button : buttons) {
                room.registerTouchArea(button);
            }
        }
    }
}
