/*
 * Runs a puzzle of seven circle sprites that each turn 60 degrees forward per tap, solved when
 * every circle's rotation equals its entry in code. initRoom builds the circles and gives the
 * first two a starting offset. onAreaTouched starts a half-second RotationModifier on the tapped
 * circle. The modifier's listener clears canTap while the circle turns and runs the win check once
 * it finishes. passLevel hides the background and all circles after the base class handles the
 * win.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage67 extends TopRoom {

    private StageSprite back;
    private ArrayList<StageCircle> circles;

    /**
     * Target rotation in degrees for circles.get(i), in the order the circles are added; every
     * value is a multiple of 60 within 0..300, the same steps a tap produces, so the exact float
     * comparison in the win check can succeed.
     */
    private int[] code = new int[]{0, 0, 180, 60, 0, 120, 60};
    /**
     * Shared by all circles: while any circle is animating, taps on every circle are ignored, so
     * only one rotation runs at a time.
     */
    private boolean canTap = true;

    public Stage67(final GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "67";
        initSides(180, 169, 256, 512);

        back = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/back_circles.jpg", 512, 1024), getDepth());
        attachChild(back);

        circles = new ArrayList<StageCircle>();
        circles.add(new StageCircle(150, 193, 177, 172, getSkin("stage" + stageName + "/circle1.png", 256, 256), getDepth()));
        circles.add(new StageCircle(232, 52, 177, 172, getSkin("stage" + stageName + "/circle2.png", 256, 256), getDepth()));
        circles.add(new StageCircle(309, 193, 177, 172, getSkin("stage" + stageName + "/circle3.png", 256, 256), getDepth()));
        circles.add(new StageCircle(230, 333, 177, 172, getSkin("stage" + stageName + "/circle4.png", 256, 256), getDepth()));
        circles.add(new StageCircle(70, 332, 177, 172, getSkin("stage" + stageName + "/circle5.png", 256, 256), getDepth()));
        circles.add(new StageCircle(-8, 193, 177, 172, getSkin("stage" + stageName + "/circle6.png", 256, 256), getDepth()));
        circles.add(new StageCircle(71, 54, 177, 172, getSkin("stage" + stageName + "/circle7.png", 256, 256), getDepth()));

        for (StageCircle circle : circles) {
            attachAndRegisterTouch(circle);
        }
        // Circles 0 and 1 start at 300 and 240 degrees and the rest at 0. Both targets are 0, so
        // circle 0 needs one tap (300 to 0) and circle 1 needs two (240, 300, 0).
        circles.get(0).setRotation(60 * 5);
        circles.get(1).setRotation(60 * 4);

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
            if (pSceneTouchEvent.isActionDown())
                if (canTap)
		            for (final StageCircle circle : circles) {
		                if (circle.equals(pTouchArea)) {
		                	SoundsEnum.CLICK.play();
		                	// Keeps the target inside 0..300; for example 300 + 60 = 360 wraps to
		                	// 0.
		                	float toValue = circle.getRotation() + 60;
		                	if (toValue >= 360)
		                		toValue -= 360;
		                	float fromValue = circle.getRotation();
		                	// Wrapping to 0 animates from -60 so the circle keeps turning forward
		                	if (toValue == 0)
		                		fromValue = -60;
		                    // The listener ties canTap to the animation's lifetime and re-checks
		                    // the solution only after the final rotation value is in place.
		                    circle.registerEntityModifier(new RotationModifier(0.5f, fromValue, toValue, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                    canTap = false;
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                    canTap = true;
                                    // Compares every circle against code after each finished turn,
                                    // not just the circle that moved, so the level passes on
                                    // whichever tap completes the pattern.
                                    boolean isWin = true;
		                    		for (int i = 0; i < circles.size(); i++)
		    	                		if (circles.get(i).getRotation() != code[i])
		    	                			isWin = false;
                                    if (isWin)
                                        passLevel();
                                }
                            }));
		                    // Stops at the first matching circle and consumes the touch; touches
		                    // on anything else fall through to return false.
		                    return true;
		                }
		            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
        // Runs after super.passLevel so the puzzle sprites disappear once the base win handling
        // has started.
        back.hide();
        for (StageCircle circle : circles) {
            circle.hide();
        }
    }

    @Override
    public void onEnterFrame() {
    }


}
