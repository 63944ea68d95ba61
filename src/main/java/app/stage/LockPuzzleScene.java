/*
 * A lock-and-key stage: a picture hangs over the key, the key opens the lock, and the door opens
 * once the lock has started fading. onAreaTouched offers each press to the optional help panel,
 * then the base class, then tests the picture, key, lock and door in that order. buildScene
 * creates the door, the three sprites and the help panel. The rotating flag lets the picture's
 * fall animation start only while it is clear, and the lock's alpha doubles as the record that it
 * has been opened.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

import app.config.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import tips.TipOverlay;

public class LockPuzzleScene extends LevelScene {
    public DraggableSprite lockSprite;
    public DraggableSprite keySprite;
    public DraggableSprite pictureSprite;
    /**
     * Set when the picture's fall animation starts; while it is true, a picture tap is ignored.
     */
    public boolean rotating;
    public NavigationMenuScene helpPanel;

    public LockPuzzleScene(GameScene gameScene) {
        super(gameScene);
    }

    @Override
    public final void onSolved() {
        // onSolved fades the lock and opens the door at once, the same end state the tap sequence
        // reaches step by step.
        this.lockSprite.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float f, float f2) {
        try {
            if (this.game.paused) {
                return false;
            }
            // The help panel, when present, sees the touch before the base class and this stage's
            // sprites.
            if (this.helpPanel != null && this.helpPanel.handleTouch(touchEvent)) {
                return true;
            }
            if (super.onAreaTouched(touchEvent, iTouchArea, f, f2)) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                if (this.pictureSprite.equals(iTouchArea) && !this.rotating) {
                    SoundBank.actionSound.play();
                    this.rotating = true;
                    // Rotating about the top centre makes the picture pivot from its upper edge.
                    this.pictureSprite.setRotationCenter(((float) this.pictureSprite.getWidth()) / 2.0f, 0.0f);
                    // Three 0.25 second wobbles (0 to 3, 3 to -3, -3 to 0 degrees) come first. A
                    // one second fall follows, in which the picture moves 10 scaled units left and
                    // 180 scaled units down while turning to -80 degrees.
                    this.pictureSprite.registerEntityModifier(new SequenceEntityModifier(new SubSequenceSoundListener(), new RotationModifier(0.25f, 0.0f, 3.0f, EaseBackOut.getInstance()), new RotationModifier(0.25f, 3.0f, -3.0f, EaseBackOut.getInstance()), new RotationModifier(0.25f, -3.0f, 0.0f, EaseCircularOut.getInstance()), new ParallelEntityModifier(new RotationCenterListener(this), new MoveModifier(1.0f, this.pictureSprite.getX(), this.pictureSprite.getX() - (ScreenScale.scaleX * 10.0f), this.pictureSprite.getY(), this.pictureSprite.getY() + (180.0f * ScreenScale.scaleY), EaseQuartIn.getInstance()), new RotationModifier(1.0f, 0.0f, -80.0f, EaseQuadIn.getInstance()))));
                    return true;
                }
                // The key lies under the picture: the picture's box at 344,216, 70 by 80, covers
                // the key at 350,228. A tap inside the picture's area is therefore not taken as a
                // key tap, so the key becomes reachable once the picture has moved off.
                if (this.keySprite.equals(iTouchArea) && !isInBoard(this.keySprite) && !this.pictureSprite.contains(touchEvent.getX(), touchEvent.getY())) {
                    showSprite(this.keySprite);
                    return true;
                } else if (this.lockSprite.equals(iTouchArea) && this.lockSprite.getAlpha() == 1.0f && isSelected(this.keySprite)) {
                    SoundBank.actionSound.play();
                    this.lockSprite.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
                    refreshPanels();
                    return true;
                } else if (!this.door.equals(iTouchArea) || this.lockSprite.getAlpha() >= 1.0f) {
                    return false;
                } else {
                    fadeOutDoor();
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public final void buildScene() {
        this.levelName = "2";
        createDoor(138.0f, 166.0f, 256, 512, false);
        addSprite(this.lockSprite = new DraggableSprite(211.0f, 260.0f, 70.0f, 70.0f, loadRegion(128, 128, "stage" + this.levelName + "/lock.png"), nextZIndex()));
        addSprite(this.keySprite = new DraggableSprite(350.0f, 228.0f, 53.0f, 53.0f, loadRegion(64, 64, "stage" + this.levelName + "/key.png"), nextZIndex()));
        addSprite(this.pictureSprite = new DraggableSprite(344.0f, 216.0f, 70.0f, 80.0f, loadRegion(128, 128, "stage" + this.levelName + "/picture.png"), nextZIndex()));
        // The help panel is created only when ScreenScale.showHelpPanel is set; otherwise it stays
        // null, which the touch handler checks for.
        if (ScreenScale.showHelpPanel) {
            this.helpPanel = new NavigationMenuScene(this, this);
            this.helpPanel.addHelpText(GameText.helpButtonHint, false);
            this.helpPanel.setPosition(436.0f, 51.0f);
        }
        super.buildScene();
        ((TipOverlay) this.hintMode.engine.layers.get(1)).currentTip.show();
    }
}
