/*
 * Turns a lock wheel 15 degrees per press of a left or right button, appending "l" or "r" to
 * codeStack. checkCode matches codeStack against a 19-press code and passes the level on an exact
 * match. The button sprites are shown only while pressed and hidden on any release. A stethoscope
 * can be picked up; while it is the selected item, checkCode plays a sound on each correct press
 * whose following press must go the other way.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage71 extends TopRoom {

    private StageCircle wheel;
    private StageSprite leftButton, rightButton;
    private StageSprite stetoscope;

    /**
     * Expected press sequence: three left, five right, one left, eight right, two left.
     */
    private String code = "lllrrrrrlrrrrrrrrll";
    private String codeStack = "";
    private float angle;

    public Stage71(final GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "71";
        initSides(152, 211, 256, 512);

        angle = 15;

        stetoscope = new StageSprite(-15, 463,
                148, 142, getSkin("stage" + stageName + "/stetocsope.png", 256, 256), getDepth());
        attachAndRegisterTouch(stetoscope);

        wheel = new StageCircle(159, 244, 144, 144, getSkin("stage" + stageName + "/lock.png", 256, 256), getDepth());
        attachChild(wheel);

        leftButton = new StageSprite(35, 231, 108, 118, getSkin("stage" + stageName + "/left_on.jpg", 128, 128), getDepth());
        // These sprites are the pressed-state images: hidden at rest, made visible on press, and
        // hidden again by onSceneTouchEvent on release.
        leftButton.setVisible(false);
        attachAndRegisterTouch(leftButton);

        rightButton = new StageSprite(322, 231, 108, 118, getSkin("stage" + stageName + "/right_on.jpg", 128, 128), getDepth());
        rightButton.setVisible(false);
        attachAndRegisterTouch(rightButton);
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
            	if (stetoscope.equals(pTouchArea)) {
            		// Picks the stethoscope up as an inventory item so isSelectedItem can later
            		// report it.
            		addItem(stetoscope);
                    return true;
            	}
                if (leftButton.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    leftButton.setVisible(true);
                    wheel.setRotation(wheel.getRotation() - angle);
                    codeStack += "l";
                    checkCode();
                    return true;
                }
                if (rightButton.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    rightButton.setVisible(true);
                    wheel.setRotation(wheel.getRotation() + angle);
                    codeStack += "r";
                    checkCode();
                    return true;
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
            // Any release anywhere in the scene hides both pressed images, whichever button was
            // held.
            if (pSceneTouchEvent.isActionUp()) {
            	leftButton.setVisible(false);
                rightButton.setVisible(false);
			}
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
	
    private void checkCode() {
        // Valid partial entries are kept, and any wrong press resets codeStack to "" while leaving
        // the wheel's rotation as it is. In the partial branch codeStack is a strict prefix of at
        // least one letter, so both substring calls stay in range. For example, after "lll" the
        // last letter is "l" and the next expected one is "r", so the hint sound plays if the
        // stethoscope is selected.
        if (code.startsWith(codeStack))
        	if (code.equals(codeStack))
                passLevel();
        	else {
        		// With the stethoscope selected, a sound hints that the next turn changes direction
        		if (!codeStack.substring(codeStack.length() - 1).equals(code.substring(codeStack.length(), codeStack.length() + 1)) && isSelectedItem(stetoscope))
        			SoundsEnum.SUCCESS.play();
        	}
		else
            codeStack = "";
    }
    
    @Override
    public void passLevel() {
        super.passLevel();
        // The wheel is hidden only after the base class has handled the win.
        wheel.hide();
    }

    @Override
    public void onEnterFrame() {

    }
}
