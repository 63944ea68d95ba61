/*
 * A dial lock opened by a sequence of left and right arrow taps. Each tap turns the dial by
 * rotationStep and appends l or r to input. checkInput then compares input with target: a mismatch
 * clears it and a full match solves the stage. Otherwise a sound plays when the stethoscope is
 * selected and the next required direction differs from the last tap. The arrow sprites serve as
 * press highlights, shown on press-down and both hidden on any release.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class StethoscopeScene extends LevelScene {

    public DraggableSprite stethoscope;
    public CenteredSprite dial;
    public DraggableSprite leftArrow;
    public DraggableSprite rightArrow;
    public final float rotationStep = 15.0f;
    /**
     * 19 taps, 6 left and 13 right, so completing the sequence leaves the dial turned +105 degrees
     * from its start.
     */
    public final String target = "lllrrrrrlrrrrrrrrll";
    public String input = "";

    public StethoscopeScene(GameScene scene) {
        super(scene);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
        dial.centerOn();
    }

    @Override
    public final void onIdle() {
    }

    public final void checkInput() {
        if (this.target.startsWith(this.input)) {
            if (this.target.equals(this.input)) {
                onSolved();
                return;
            }
            // input is never empty here, because a letter is appended before each call. Example:
            // "lll" is a prefix whose last tap is l, while target's next character (index 3) is r,
            // so with the stethoscope selected the sound marks the change of direction. After "ll"
            // the next character is still l and nothing plays.
            String newInput = this.input.substring(this.input.length() - 1);
            String targetChar = this.target.substring(this.input.length(), this.input.length() + 1);
            if (!newInput.equals(targetChar) && isSelected(this.stethoscope)) {
                SoundBank.actionSound.play();
                return;
            }
            return;
        }
        // Any deviation discards the whole attempt, including the tap just made: "lr" is no
        // prefix, so input becomes "" and entry starts over.
        this.input = "";
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float f, float f2) {
        try {
            if (!this.game.paused) {
                if (super.onAreaTouched(touchEvent, iTouchArea, f, f2)) {
                    return true;
                }
                if (touchEvent.isActionDown()) {
                    if (this.stethoscope.equals(iTouchArea)) {
                        showSprite(this.stethoscope);
                        return true;
                    } else if (this.leftArrow.equals(iTouchArea)) {
                        SoundBank.tapSound.play();
                        // Shown as a pressed highlight until onSceneTouchEvent sees the release.
                        this.leftArrow.setVisible(true);
                        // Left turns the dial 15 degrees negative and right 15 degrees positive,
                        // so rotation accumulates across taps.
                        this.dial.setRotation(this.dial.getRotation() - this.rotationStep);
                        this.input += "l";
                        checkInput();
                        return true;
                    } else if (this.rightArrow.equals(iTouchArea)) {
                        SoundBank.tapSound.play();
                        this.rightArrow.setVisible(true);
                        this.dial.setRotation(this.dial.getRotation() + this.rotationStep);
                        this.input += "r";
                        checkInput();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
        try {
            // Both arrows are hidden on any release, wherever it happens, before the base class
            // handles the event.
            if (touchEvent.isActionUp()) {
                this.leftArrow.setVisible(false);
                this.rightArrow.setVisible(false);
            }
        } catch (Exception ignored) {
        }

        return super.onSceneTouchEvent(pScene, touchEvent);
    }

    @Override
    public final void buildScene() {
        this.levelName = "71";
        createDoor(152.0f, 211.0f, 256, 512, false);
        addSprite(stethoscope = new DraggableSprite(-15.0f, 463.0f, 148.0f, 142.0f, loadRegion(256, 256, "stage" + this.levelName + "/stetocsope.png"), nextZIndex()));
        attachEntity(dial = new CenteredSprite(159.0f, 244.0f, 144.0f, 144.0f, loadRegion(256, 256, "stage" + this.levelName + "/lock.png"), nextZIndex()));
        addSprite(leftArrow = new DraggableSprite(35.0f, 231.0f, 108.0f, 118.0f, loadRegion(128, 128, "stage" + this.levelName + "/left_on.jpg"), nextZIndex()));
        this.leftArrow.setVisible(false);
        addSprite(rightArrow = new DraggableSprite(322.0f, 231.0f, 108.0f, 118.0f, loadRegion(128, 128, "stage" + this.levelName + "/right_on.jpg"), nextZIndex()));
        this.rightArrow.setVisible(false);
        super.buildScene();
    }
}
