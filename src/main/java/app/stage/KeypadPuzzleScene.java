package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;

/**
 * A button opens a 12-key panel, and typing correctCode in one unbroken run completes the level.
 */
public class KeypadPuzzleScene extends LevelScene {
    public ListSprite4 keypadPanel;
    public TouchRect keypadButton;
    public String typedInput = "";
    public final String correctCode = "012343210";

    public KeypadPuzzleScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onPuzzleSolved() {
        completeLevel();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        try {
            if (this.game.paused) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, iTouchArea, x, y)) {
                return true;
            }
            if (!touchEvent.isActionDown()) {
                return false;
            }
            if (this.keypadButton.equals(iTouchArea)) {
                SoundBank.clickSound.play();
                this.keypadPanel.setVisible(true);
                return true;
            } else if (!this.keypadPanel.isVisible()) {
                return false;
            } else {
                Iterator it = this.keypadPanel.items.iterator();
                while (it.hasNext()) {
                    TouchRect button = (TouchRect) it.next();
                    // Keys are matched by the touch area that fired, not by touch position.
                    if (button.equals(iTouchArea)) {
                        SoundBank.clickSound.play();
                        this.typedInput += button.label;
                        // A key that leaves the input off the code's prefix clears all input, that
                        // key included. For example, after "01", pressing "5" leaves "". The "-"
                        // keys never match, so they always clear.
                        if (!this.correctCode.startsWith(this.typedInput)) {
                            this.typedInput = "";
                        }
                        if (this.correctCode.equals(this.typedInput)) {
                            SoundBank.successSound.play();
                            this.keypadPanel.setVisible(false);
                            unregisterArea(this.keypadPanel);
                            completeLevel();
                        }
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception unused) {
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
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    public final void buildScene() {
        this.levelName = "223";
        super.createDoor(142.0f, 118.0f, 512, 512, true);

        this.keypadPanel = new ListSprite4(230.0f, 114.0f, 250.0f, 347.0f, loadRegion(256, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/code.png")), nextZIndex());
        this.keypadPanel.items = new ArrayList();
        // Labels are what gets typed. Two "-" keys flank "0" on the bottom row.
        this.keypadPanel.items.add(new TouchRect(12.0f, 22.0f, 61.0f, 61.0f, nextZIndex(), "1"));
        this.keypadPanel.items.add(new TouchRect(94.0f, 22.0f, 61.0f, 61.0f, nextZIndex(), "2"));
        this.keypadPanel.items.add(new TouchRect(175.0f, 22.0f, 61.0f, 61.0f, nextZIndex(), "3"));
        this.keypadPanel.items.add(new TouchRect(12.0f, 101.0f, 61.0f, 61.0f, nextZIndex(), "4"));
        this.keypadPanel.items.add(new TouchRect(94.0f, 101.0f, 61.0f, 61.0f, nextZIndex(), "5"));
        this.keypadPanel.items.add(new TouchRect(175.0f, 101.0f, 61.0f, 61.0f, nextZIndex(), "6"));
        this.keypadPanel.items.add(new TouchRect(12.0f, 183.0f, 61.0f, 61.0f, nextZIndex(), "7"));
        this.keypadPanel.items.add(new TouchRect(94.0f, 183.0f, 61.0f, 61.0f, nextZIndex(), "8"));
        this.keypadPanel.items.add(new TouchRect(175.0f, 183.0f, 61.0f, 61.0f, nextZIndex(), "9"));
        this.keypadPanel.items.add(new TouchRect(12.0f, 266.0f, 61.0f, 61.0f, nextZIndex(), "-"));
        this.keypadPanel.items.add(new TouchRect(94.0f, 266.0f, 61.0f, 61.0f, nextZIndex(), "0"));
        this.keypadPanel.items.add(new TouchRect(175.0f, 266.0f, 61.0f, 61.0f, nextZIndex(), "-"));

        Iterator it = this.keypadPanel.items.iterator();
        while (it.hasNext()) {
            this.keypadPanel.attachChild((TouchRect) it.next());
        }
        attachEntity(this.keypadPanel);
        // The panel stays hidden until keypadButton is tapped. Its keys stay registered, so
        // onAreaTouched checks isVisible before matching them.
        this.keypadPanel.setVisible(false);

        it = this.keypadPanel.items.iterator();
        while (it.hasNext()) {
            registerArea((TouchRect) it.next());
        }

        this.keypadButton = new TouchRect(371.0f, 224.0f, 55.0f, 69.0f, nextZIndex());
        addShape(this.keypadButton);
        super.buildScene();
    }
}
