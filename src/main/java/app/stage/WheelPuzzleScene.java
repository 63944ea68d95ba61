/*
 * Runs a stage where two wheels turn by the shared ScreenScale.rotationSpeed, and their joint
 * motion lifts the door. onIdle adds that speed to each wheel's angle and clamps it to that
 * wheel's range. It moves the door up while both wheels turn freely and back down while only one
 * does. Once the door has risen by its full height, the level completes and the solved flag stops
 * all further updates.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class WheelPuzzleScene extends LevelScene {
    public CenteredSprite[] wheels;
    public final int[] maxAngles = new int[]{2520, 3600};
    public final int[] minAngles = new int[]{-4320, -1800};
    public final float[] wheelAngles = new float[]{0.0f, 0.0f};
    /**
     * Per wheel, true when the wheel turned within its range on the latest update, and false when
     * it was clamped or the speed was too small.
     */
    public final boolean[] atLimit = new boolean[]{false, false};
    /**
     * Door lift per update at full speed. snapSpeed, the fall rate, is twenty times larger, so
     * sinking undoes lifting quickly.
     */
    public final float dragFactor = ScreenScale.scaleY * 0.1f;
    public final float snapSpeed = ScreenScale.scaleY * 2.0f;
    public boolean solved;

    public WheelPuzzleScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onPuzzleSolved() {
        completeLevel();
        SoundBank.successSound.play();
    }

    @Override
    public final void onIdle() {
        if (!this.solved) {
            int i;
            CenteredSprite wheel;
            // Speeds of 0.5 or less count as no turning: both flags are cleared and the door stays
            // where it is.
            if (Math.abs(ScreenScale.rotationSpeed) > 0.5f) {
                for (i = 0; i < this.wheels.length; i++) {
                    wheel = this.wheels[i];
                    float angle = this.wheelAngles[i] + ScreenScale.rotationSpeed;
                    if (angle < ((float) this.minAngles[i]) || angle > ((float) this.maxAngles[i])) {
                        // A clamped angle goes to the limit on the side it crossed. With speed 10
                        // from 0, wheel 0 stops at 2520 after 252 updates while wheel 1 keeps
                        // going to 3600, so from then on only one wheel turns and the door sinks.
                        angle = angle > 0.0f ? (float) this.maxAngles[i] : (float) this.minAngles[i];
                        this.atLimit[i] = false;
                    } else {
                        this.atLimit[i] = true;
                    }
                    this.wheelAngles[i] = angle;
                    wheel.setRotation(angle);
                }
            } else {
                this.atLimit[0] = false;
                this.atLimit[1] = false;
            }
            // the door rises while both wheels turn and sinks back while only one does
            if (this.atLimit[0] && this.atLimit[1]) {
                float lift = Math.min(1.0f, Math.abs(ScreenScale.rotationSpeed)) * this.dragFactor;
                // The door is done once it sits a full height above its start. It is pinned there,
                // the level completes, a listener runs after a one-second delay, and solved blocks
                // later updates.
                if (this.door.getY() - lift < this.door.getInitialY() - this.door.getHeight()) {
                    this.door.setPosition(this.door.getX(), this.door.getInitialY() - this.door.getHeight());
                    onPuzzleSolved();
                    this.door.registerEntityModifier(new DelayModifier(1.0f, new ModifierActionListener2(this, 6)));
                    this.solved = true;
                } else {
                    Entity entity = this.door;
                    entity.setPosition(entity.getX(), this.door.getY() - lift);
                }
            } else if (this.atLimit[0] || this.atLimit[1]) {
                // Falling is capped at the starting height, so the door never ends below where it
                // began.
                if (this.door.getY() + (Math.min(1.0f, Math.abs(ScreenScale.rotationSpeed)) * this.snapSpeed) > this.door.getInitialY()) {
                    this.door.setPosition(this.door.getX(), this.door.getInitialY());
                } else {
                    Entity entity = this.door;
                    entity.setPosition(entity.getX(), this.door.getY() + (Math.min(1.0f, Math.abs(ScreenScale.rotationSpeed)) * this.snapSpeed));
                }
            }
        }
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
        } catch (Exception unused) {
            return false;
        }
        return false;
    }

    @Override
    public final void buildScene() {
        this.levelName = "212";
        super.createDoor(170.0f, 161.0f, 256, 512, true);
        TextureRegion wheelTex = loadAssetRegion("stage" + this.levelName + "/wheel.png");
        this.wheels = new CenteredSprite[]{new CenteredSprite(6.0f, 285.0f, 180.0f, 164.0f, wheelTex, nextZIndex()), new CenteredSprite(304.0f, 285.0f, 180.0f, 164.0f, wheelTex, nextZIndex())};
        for (CenteredSprite wheel : this.wheels) {
            attachEntity(wheel);
        }
        attachEntity(new DraggableSprite(170.0f, 0.0f, loadAssetRegion("stage" + this.levelName + "/up.jpg"), nextZIndex()));
        super.buildScene();
    }
}
