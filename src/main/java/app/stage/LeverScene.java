/*
 * A two-lever level opened by a pattern of pulls. Each press on a lever's front sprite appends 'l'
 * or 'r' to inputSequence and swaps that lever to its back sprite. The door opens once the
 * accumulated string contains expectedSequence. A release anywhere in the scene swaps both levers
 * back. That reset in onSceneTouchEvent is what makes each press read as a single pull.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;

public class LeverScene extends LevelScene {
    // Lever pulls that open the door: 'l' for the left lever, 'r' for the right one
    public final String expectedSequence = "lllllrrrllllllrrrrlll";
    /**
     * Every pull since the level started is kept and never trimmed, so contains() finds the
     * pattern anywhere. Extra pulls before it still work: "r" followed by the full pattern opens
     * the door.
     */
    public String inputSequence = "";

    public TwinPanelEntity rightLever;
    public TwinPanelEntity leftLever;

    public LeverScene(GameScene gameScene) {
        super(gameScene);
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
        try {
            if (this.game.paused) return false;
            if (super.onAreaTouched(event, area, touchX, touchY)) return true;

            if (event.isActionDown()) {
                if (leftLever.frontSprite.equals(area)) {
                    // Tap left lever: record 'l'
                    SoundBank.clickSound.play();
                    inputSequence = inputSequence + "l";
                    // The check runs after appending, so the last pull of the pattern is what
                    // opens the door. Because the string only grows, it keeps matching on later
                    // pulls.
                    if (inputSequence.contains(expectedSequence)) {
                        fadeOutDoor();
                    }
                    // This shows the pulled state. onSceneTouchEvent restores the front sprite
                    // when the finger lifts.
                    leftLever.frontSprite.setVisible(false);
                    leftLever.backSprite.setVisible(true);
                    return true;
                }
                if (rightLever.frontSprite.equals(area)) {
                    // Tap right lever: record 'r'
                    SoundBank.clickSound.play();
                    inputSequence = inputSequence + "r";
                    if (inputSequence.contains(expectedSequence)) {
                        fadeOutDoor();
                    }
                    rightLever.frontSprite.setVisible(false);
                    rightLever.backSprite.setVisible(true);
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
        try {
            // Any release anywhere resets both levers, not only the one that was pulled.
            if (touchEvent.isActionUp()) {
                leftLever.frontSprite.setVisible(true);
                leftLever.backSprite.setVisible(false);
                rightLever.frontSprite.setVisible(true);
                rightLever.backSprite.setVisible(false);
            }
        } catch (Exception ignored) {
        }
        // The base handler runs after the reset, even when the reset throws.
        return super.onSceneTouchEvent(pScene, touchEvent);
    }

    @Override
    public final void buildScene() {
        String str = "stage";
        levelName = "106";
        String l = levelName;
        createDoor(206, 97, 256, 512, false);
        TextureRegion leverF = loadRegion(128, 256, str + l + "/rod.png");
        TextureRegion leverB = loadRegion(128, 256, str + l + "/rod1.png");
        leftLever = new TwinPanelEntity(127.0F, leverF, leverB, nextZIndex());
        attachEntity(leftLever);
        // Only the front sprite is registered, and onAreaTouched compares touches against it.
        registerArea(leftLever.frontSprite);
        // The right lever gets copies of both regions, so the two levers do not share region
        // objects.
        rightLever = new TwinPanelEntity(410.0F, leverF.deepCopy(), leverB.deepCopy(), nextZIndex());
        attachEntity(rightLever);
        registerArea(rightLever.frontSprite);
        super.buildScene();
    }
}
