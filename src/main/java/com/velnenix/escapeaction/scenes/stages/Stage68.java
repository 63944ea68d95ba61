/*
 * Turns a wheel 15 degrees left or right through two transparent buttons and records each press as
 * "l" or "r" in codeStack. checkCode matches codeStack against the 17-press code. A broom can be
 * picked up and dragged over a sand sprite to fade it away. The wheel's rotation is only visual;
 * the solution depends on the press sequence alone.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage68 extends TopRoom {

    private StageCircle wheel;
    private StageSprite leftButton, rightButton;
    private StageSprite broom;

    private float angle;
    /**
     * Expected press sequence: five left, four right, three left, one right, four left.
     */
    private String code = "lllllrrrrlllrllll";
    private String codeStack = "";
    private StageSprite sand;
    /**
     * Set to false once the sand has fully faded, so later broom moves no longer touch its alpha.
     */
    private boolean isNeedToClean = true;

    public Stage68(final GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "68";
        initSides(162, 121, 256, 512);

        // Degrees the wheel turns per press; the rotation is never reset, even when codeStack is.
        angle = 15;

        leftButton = new StageSprite(34, 225, 121, 119, getSkin("stage" + stageName + "/button_left.png", 128, 128), getDepth());
        leftButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Alpha 0 leaves the buttons invisible, but they are still registered as touch areas, so
        // the wheel's sides stay tappable.
        leftButton.setAlpha(0);
        attachAndRegisterTouch(leftButton);

        rightButton = new StageSprite(310, 227, 121, 121, getSkin("stage" + stageName + "/button_right.png", 128, 128), getDepth());
        rightButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        rightButton.setAlpha(0);
        attachAndRegisterTouch(rightButton);

        wheel = new StageCircle(165, 236, 148, 148, getSkin("stage" + stageName + "/wheel.png", 256, 256), getDepth());
        attachChild(wheel);

        broom = new StageSprite(407, 293, 60, 134, getSkin("stage" + stageName + "/broom.png", 64, 256), getDepth());
        attachAndRegisterTouch(broom);

        sand = new StageSprite(124, 447, 356, 153, getSkin("stage" + stageName + "/sand.png", 512, 256), getDepth());
        sand.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(sand);
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                if (leftButton.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    leftButton.hide();
                    wheel.setRotation(wheel.getRotation() - angle);
                    codeStack += "l";
                    checkCode();
                    return true;
                }
                if (rightButton.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    rightButton.hide();
                    wheel.setRotation(wheel.getRotation() + angle);
                    codeStack += "r";
                    checkCode();
                    return true;
                }
                if (broom.equals(pTouchArea)) {
                    // Picks the broom up through addItem, but still returns false rather than
                    // consuming the touch.
                    addItem(broom);
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        try {
            // Fades the sand only while the broom is the selected item and the finger moves inside
            // the sand's bounds. Each move event removes 0.005 alpha, so from full opacity 1.0 it
            // takes roughly 200 move events to clear.
            if (pSceneTouchEvent.isActionMove() && isNeedToClean)
                if (isSelectedItem(broom))
                if (sand.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    sand.setAlpha(sand.getAlpha() - 0.005f);
                    // On reaching zero, the sand plays the success sound, removes the broom from
                    // selection and stops further cleaning.
                    if (sand.getAlpha() <= 0) {
                        SoundsEnum.SUCCESS.play();
                        removeSelectedItem();
                        isNeedToClean = false;
                    }
                }
            if (pSceneTouchEvent.isActionUp()) {

            }
        } catch (Exception e) {
        }
        // Every event still reaches the base class, whether or not the sand logic handled it.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * Keeps codeStack only while it is a prefix of code, and passes the level on an exact match.
     * The empty else belongs to the inner if, so a valid partial entry is simply kept. Any wrong
     * press clears everything: for example "llr" is not a prefix of "lllll...", so codeStack
     * becomes "" and the player must restart from the first press.
     */
    private void checkCode() {
        if (code.startsWith(codeStack))
            if (code.equals(codeStack))
                passLevel();
            else;
        else
            codeStack = "";
    }

    @Override
    public void passLevel() {
        super.passLevel();
        wheel.hide();
    }

    @Override
    public void onEnterFrame() {

    }
}
