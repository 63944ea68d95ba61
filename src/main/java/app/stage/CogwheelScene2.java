/*
 * Runs a two-cogwheel puzzle in which holding a wheel turns it and lifts the trellis. Pressing the
 * left wheel sets a flag that onIdle reads: on each pass it rotates the wheel one degree and
 * raises the trellis one scaled pixel until the trellis reaches stopY. Reaching stopY enables the
 * right wheel, which lifts the trellis further to dropY and then calls fadeOutDoor. Releasing a
 * touch anywhere in the scene clears both flags, so the wheels turn only while held.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class CogwheelScene2 extends LevelScene {
    public CenteredSprite       cogwheelLeft;
    public CenteredSprite       cogwheelRight;

    public DraggableSprite      trellis;

    /**
     * Both values are multiplied by ScreenScale.scaleY when compared. Smaller y is higher, so
     * going from stopY to dropY takes 149 one-step idle passes at any scale.
     */
    public final int            stopY = -206, dropY = -355;
    /**
     * canDrop latches true once the left wheel has lifted the trellis to stopY; nothing here
     * clears it.
     */
    public boolean              leftTurning = false, rightTurning = false, canDrop = false;

    @Override
    public final void onSolved() {
        // Slides the trellis straight to the drop height in half a second, with no cranking.
        trellis.registerEntityModifier(new MoveYModifier(0.5f, trellis.getY(), dropY * ScreenScale.scaleY));
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            if (game.inputBlocked) { return false; }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (cogwheelLeft.equals(pTouchArea)) {
                    SoundBank.tapSound.play();
                    leftTurning = true;
                }
                if (cogwheelRight.equals(pTouchArea)) {
                    // The right wheel ignores presses until the left wheel has lifted the trellis
                    // to stopY.
                    if (canDrop) {
                        SoundBank.tapSound.play();
                        rightTurning = true;
                    }

                }
            }
        }
        catch (final Exception e) {
        }
        return false;
    }

    @Override
    public final void onIdle() {
        try {
            if (leftTurning) {
                if (trellis.getY() > stopY * ScreenScale.scaleY) {
                    // The angle wraps from 359 back to 0, so it stays in [0, 359].
                    cogwheelLeft.angle = cogwheelLeft.angle >= 359 ? 0 : cogwheelLeft.angle + 1;
                    cogwheelLeft.setRotation(cogwheelLeft.angle);
                    trellis.setPosition(trellis.getX(), trellis.getY() - 1 * ScreenScale.scaleY);
                }
                else {
                    canDrop = true;
                }
            }
            if (rightTurning) {
                if (trellis.getY() > dropY * ScreenScale.scaleY) {
                    cogwheelRight.angle = cogwheelRight.angle < 359 ? cogwheelRight.angle + 1 : 0;
                    cogwheelRight.setRotation(cogwheelRight.angle);
                    trellis.setPosition(trellis.getX(), trellis.getY() - 1 * ScreenScale.scaleY);
                }
                else {
                    // Called again on every idle pass while the right wheel stays held with the
                    // trellis at the top.
                    fadeOutDoor();
                }
            }
        }
        catch (final Exception e) {
        }
    }

    @Override
    public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        try {
            // Release is detected at scene level rather than on a wheel, so lifting the finger
            // anywhere stops both wheels.
            if (pSceneTouchEvent.isActionUp()) {
                leftTurning = false;
                rightTurning = false;

            }
        }
        catch (final Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public final void loadStage() {

        createDoor(143, 183, 256, 512, false);

        final TextureRegion cogwheelTextureRegion = loadRegion(128, 128, "stage" + levelName + "/cogwheel.png");

        cogwheelLeft = new CenteredSprite(68, 176, 68, 63, cogwheelTextureRegion, nextZIndex());
        addSprite(cogwheelLeft);

        cogwheelRight = new CenteredSprite(345, 176, 68, 63, cogwheelTextureRegion.deepCopy(), nextZIndex());
        addSprite(cogwheelRight);

        trellis = new DraggableSprite(86, -52, 314, 505, loadRegion(512, 512, "stage" + levelName + "/trellis.png"), nextZIndex());
        attachEntity(trellis);

        super.loadStage();

    }

    public CogwheelScene2(final GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);

    }

}
