/*
 * A hidden touch area opens a keypad panel whose twelve invisible keys each add their label to
 * typedInput, and a correct entry opens the doors. onAreaTouched handles each press in order: a
 * shown dialog blocks it, the base class may consume it, then the opener button is checked, then
 * the keys, but only while the panel is visible. After every key press, input that is no longer a
 * prefix of correctCode is cleared, and a full match hides the panel, retires the opener and opens
 * the doors. onSceneTouchEvent closes the panel and clears input on presses outside it. The fields
 * used by the touch handlers are set only in initRoom.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

/**
 * A button opens a 12-key panel, and typing correctCode in one unbroken run completes the level.
 */
public class Stage223 extends TopRoom {
    /**
     * Its items list holds the key buttons, and its visibility decides whether key taps count.
     */
    public KeypadPanel keypadPanel;
    public UnseenButton keypadButton;
    /**
     * After each key press this is empty or a prefix of correctCode, because any other value is
     * cleared at once.
     */
    public String typedInput = "";
    /**
     * Nine characters with no "-", so nine right presses in a row are needed.
     */
    public final String correctCode = "012343210";

    public Stage223(GameScene gameScene) {
        super(gameScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    public final void passLevel() {
        // The keypad success path calls openDoors itself rather than this method.
        openDoors();
    }

    @Override
    public final void onEnterFrame() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        try {
            if (this.mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, iTouchArea, x, y)) {
                return true;
            }
            // Moves and releases return false here and are not consumed.
            if (!touchEvent.isActionDown()) {
                return false;
            }
            // The opener is tested before the visibility check, so tapping it while the panel is
            // already open just keeps it open and leaves typedInput as it is.
            if (this.keypadButton.equals(iTouchArea)) {
                SoundsEnum.CLICK.play();
                this.keypadPanel.setVisible(true);
                return true;
            } else if (!this.keypadPanel.isVisible()) {
                return false;
            } else {
                Iterator it = this.keypadPanel.items.iterator();
                while (it.hasNext()) {
                    UnseenButton button = (UnseenButton) it.next();
                    // Keys are matched by the touch area that fired, not by touch position.
                    if (button.equals(iTouchArea)) {
                        SoundsEnum.CLICK.play();
                        this.typedInput += button.getData();
                        // A key that leaves the input off the code's prefix clears all input, that
                        // key included. For example, after "01", pressing "5" leaves "". The "-"
                        // keys never match, so they always clear.
                        if (!this.correctCode.startsWith(this.typedInput)) {
                            this.typedInput = "";
                        }
                        // For example, after "01234321", pressing "0" gives "012343210". That is
                        // still a prefix, so it is kept and then matches.
                        if (this.correctCode.equals(this.typedInput)) {
                            SoundsEnum.SUCCESS.play();
                            this.keypadPanel.setVisible(false);
                            // With the opener unregistered, the panel cannot be shown again. Its
                            // keys stay registered but fail the isVisible check.
                            unregisterTouchArea(this.keypadButton);
                            openDoors();
                        }
                        return true;
                    }
                }
                // A visible panel with a touch on some other area is not consumed, and the input
                // is left unchanged.
                return false;
            }
        } catch (Exception unused) {
            // Any exception is swallowed and the touch is reported as not handled.
            return false;
        }
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        try {
            // a touch outside the keypad closes it and clears the input
            if (touchEvent.isActionDown() && !this.keypadPanel.contains(touchEvent.getX(), touchEvent.getY())) {
                this.keypadPanel.setVisible(false);
                this.typedInput = "";
            }
        } catch (Exception unused) {
        }
        // The base handling runs for every scene touch, after the close check.
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    protected final void initRoom() {
        this.stageName = "223";
        super.initSides(142.0f, 118.0f, 512, 512, true);

        this.keypadPanel = new KeypadPanel(230.0f, 114.0f, 250.0f, 347.0f, getSkin("stage" + this.stageName + "/code.png", 256, 512), getDepth());
        this.keypadPanel.items = new ArrayList();
        // Labels are what gets typed. Two "-" keys flank "0" on the bottom row.
        this.keypadPanel.items.add(new UnseenButton(12.0f, 22.0f, 61.0f, 61.0f, getDepth(), "1"));
        this.keypadPanel.items.add(new UnseenButton(94.0f, 22.0f, 61.0f, 61.0f, getDepth(), "2"));
        this.keypadPanel.items.add(new UnseenButton(175.0f, 22.0f, 61.0f, 61.0f, getDepth(), "3"));
        this.keypadPanel.items.add(new UnseenButton(12.0f, 101.0f, 61.0f, 61.0f, getDepth(), "4"));
        this.keypadPanel.items.add(new UnseenButton(94.0f, 101.0f, 61.0f, 61.0f, getDepth(), "5"));
        this.keypadPanel.items.add(new UnseenButton(175.0f, 101.0f, 61.0f, 61.0f, getDepth(), "6"));
        this.keypadPanel.items.add(new UnseenButton(12.0f, 183.0f, 61.0f, 61.0f, getDepth(), "7"));
        this.keypadPanel.items.add(new UnseenButton(94.0f, 183.0f, 61.0f, 61.0f, getDepth(), "8"));
        this.keypadPanel.items.add(new UnseenButton(175.0f, 183.0f, 61.0f, 61.0f, getDepth(), "9"));
        this.keypadPanel.items.add(new UnseenButton(12.0f, 266.0f, 61.0f, 61.0f, getDepth(), "-"));
        this.keypadPanel.items.add(new UnseenButton(94.0f, 266.0f, 61.0f, 61.0f, getDepth(), "0"));
        this.keypadPanel.items.add(new UnseenButton(175.0f, 266.0f, 61.0f, 61.0f, getDepth(), "-"));

        // Attached as children, the keys are drawn and placed relative to the panel.
        Iterator it = this.keypadPanel.items.iterator();
        while (it.hasNext()) {
            this.keypadPanel.attachChild((UnseenButton) it.next());
        }
        attachChild(this.keypadPanel);
        // The panel stays hidden until keypadButton is tapped. Its keys stay registered, so
        // onAreaTouched checks isVisible before matching them.
        this.keypadPanel.setVisible(false);

        // Attaching does not make the keys touchable. Each key also has to be registered with the
        // scene to reach onAreaTouched.
        it = this.keypadPanel.items.iterator();
        while (it.hasNext()) {
            registerTouchArea((UnseenButton) it.next());
        }

        // This is an unlabelled invisible area of 55 by 69 at 371, 224. It is the only way to show
        // the panel.
        this.keypadButton = new UnseenButton(371.0f, 224.0f, 55.0f, 69.0f, getDepth());
        attachAndRegisterTouch(this.keypadButton);
        super.initRoom();
    }
}
