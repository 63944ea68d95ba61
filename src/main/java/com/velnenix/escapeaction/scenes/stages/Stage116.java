/*
 * Runs a tilt puzzle in which two corks must be raised into two tubes under a top cover. Each
 * frame reads the device tilt from Constants. The first right tilt slides the left cork in from
 * off screen, and the first left tilt slides the right cork in. After that, every tilted frame
 * nudges each available cork one step sideways within the borders. A touch selects a cork, moving
 * the finger drags it up or down between the borders, and release checks both corks: the doors
 * open when both are seated, and a cork that is not seated falls back with a bounce. The
 * availability flags, set by animation listeners and cleared on release, control both tilting and
 * grabbing.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseQuintOut;

public class Stage116 extends TopRoom {

    private StageSprite topCover;

    private StageSprite probka1;

    /**
     * True only while the left cork may be moved by tilt or grabbed. It is false until the
     * slide-in ends, while the cork is dropping, and after it is released seated.
     */
    private boolean isProbka1Avaible = false;

    /**
     * Resting x positions in design units where the two slide-in animations end.
     */
    private float leftCorkPositionX = 16f;
    private float rightCorkPositionX = 425f;

    /**
     * Horizontal distance per tilted frame, so cork speed follows the frame rate.
     */
    private float tiltStep = 1f;

    /**
     * Limits in design units, before StagePosition scaling. Left and right bound tilt movement,
     * and up and down bound dragging. The up border is also the exact height a seated cork must
     * sit at.
     */
    private float leftBorder = 0f;
    private float rightBorder = 445f;
    private float upBorder = 65f;
    private float downBorder = 440f;

    /**
     * Allowed horizontal gap, in design units, between a cork's center and its tube's center.
     */
    private float fault = 3f;

    private UnseenButton placeProbka1;

    /**
     * With fault 3, the left cork counts as centered for centers from 204 to 210 before scaling.
     */
    private float probka1TubeCenterX = 207f;

    private StageSprite probka2;

    private boolean isProbka2Avaible = false;

    private float probka2TubeCenterX = 268f;

    private UnseenButton placeProbka2;

    /**
     * Each flag records that its one-time slide-in has been started, so the animation is
     * registered only once.
     */
    private boolean isLeftTilted = false;

    private boolean isRightTiled = false;

    public Stage116(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "116";
        initSides(143f, 110f, 256, 512);

        // Both corks start just outside the screen on either side, at the down border's height of
        // 440.
        probka1 = new StageSprite(-35f, 440f, 35f, 58f, getSkin("stage"+stageName+"/cork.png", 64, 64), getDepth());
        probka2 = new StageSprite(480f, 440f, 35f, 58f, getSkin("stage"+stageName+"/cork.png", 64, 64), getDepth());
        // The cover is attached but not registered for touch, so it never takes taps.
        topCover = new StageSprite(0f, 0f, 478f, 116f, getSkin("stage"+stageName+"/tubing.png", 512, 128), getDepth());

        attachAndRegisterTouch(probka1);

        attachAndRegisterTouch(probka2);

        attachChild(topCover);


        placeProbka1 = new UnseenButton(200f, 93f, 16f, 34f, getDepth());

        placeProbka2 = new UnseenButton(261f, 93f, 16f, 34f, getDepth());


        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        try {
            if (Constants.isTiltRight()) {
                // First right tilt slides the left cork into view
                if (!isRightTiled) {
                    // The slide-in takes 0.5 s with quint ease-out. The cork becomes available
                    // only when it finishes, so tilt and touch ignore it until then.
                    probka1.registerEntityModifier(new MoveXModifier(0.5f, probka1.getX(), StagePosition.applyH(leftCorkPositionX), new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            isProbka1Avaible = true;
                        }
                    }, EaseQuintOut.getInstance()));
                    isRightTiled = true;
                }
                if (isProbka1Avaible) {
                    // Moves right by one scaled step, capped at the right border. Unscaled, a cork
                    // at 444.5 moves to 445 and then stays there.
                    float newPosition = Math.min(probka1.getX() + StagePosition.applyH(tiltStep), StagePosition.applyH(rightBorder));
                    probka1.setPosition(newPosition, probka1.getY());
                }
                if (isProbka2Avaible) {
                    float newPosition = Math.min(probka2.getX() + StagePosition.applyH(tiltStep), StagePosition.applyH(rightBorder));
                    probka2.setPosition(newPosition, probka2.getY());
                }
            }
            if (Constants.isTiltLeft()) {
                // First left tilt slides the right cork into view
                if (!isLeftTilted) {
                    probka2.registerEntityModifier(new MoveXModifier(0.5f, probka2.getX(), StagePosition.applyH(rightCorkPositionX), new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            isProbka2Avaible = true;
                        }
                    }, EaseQuintOut.getInstance()));
                    isLeftTilted = true;
                }
                if (isProbka1Avaible) {
                    // Moves left by one scaled step, floored at the left border.
                    float newPosition = Math.max(probka1.getX() - StagePosition.applyH(tiltStep), StagePosition.applyH(leftBorder));
                    probka1.setPosition(newPosition, probka1.getY());
                }
                if (isProbka2Avaible) {
                    float newPosition = Math.max(probka2.getX() - StagePosition.applyH(tiltStep), StagePosition.applyH(leftBorder));
                    probka2.setPosition(newPosition, probka2.getY());
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY)) {
                return true;
            }
            // Grabbing is refused once the level is complete and for any cork that is not
            // available.
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
                if (probka1.equals(pTouchArea) && isProbka1Avaible) {
                    probka1.setSelected(true);
                    probka1.setShiftY(pSceneTouchEvent.getY());
                    return true;
                }
                if (probka2.equals(pTouchArea) && isProbka2Avaible) {
                    probka2.setSelected(true);
                    probka2.setShiftY(pSceneTouchEvent.getY());
                    return true;
                }
            }
        } catch (Exception e) {}
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Moving the finger only changes y. x is passed back unchanged, so only tilt moves corks
        // sideways.
        if (pSceneTouchEvent.isActionMove() && !isLevelComplete) {
            if (probka1.isSelected()) {
                probka1.drag(probka1.getX(), pSceneTouchEvent.getY());
                // Clamps the dragged y into the range from the up border to the down border.
                // Dragging past the top lands exactly on the up border, which is what the exact
                // equality in the seating checks needs.
                float newY = Math.min(Math.max(probka1.getY(), StagePosition.applyV(upBorder)), StagePosition.applyV(downBorder));
                probka1.setPosition(probka1.getX(), newY);
            }
            if (probka2.isSelected()) {
                probka2.drag(probka2.getX(), pSceneTouchEvent.getY());
                float newY = Math.min(Math.max(probka2.getY(), StagePosition.applyV(upBorder)), StagePosition.applyV(downBorder));
                probka2.setPosition(probka2.getX(), newY);
            }
        }
        // Release clears both selections first, so later move events drag nothing until a cork is
        // pressed again.
        if (pSceneTouchEvent.isActionUp()) {
            probka1.setSelected(false);
            probka2.setSelected(false);
            // The doors open on a release where both corks are seated. A cork seated earlier stays
            // put, because the branches below make it unavailable.
            if (isProbka1Setted() && isProbka2Setted()) {
                openDoors();
            }
            // A cork not plugged into its tube drops back down
            if (!isProbka1Setted() && isProbka1Avaible) {
                // The drop animates to the down border over 0.5 s with a bounce. The cork is
                // unavailable while falling and becomes available again once it lands.
                probka1.registerEntityModifier(new MoveYModifier(0.5f, probka1.getY(), StagePosition.applyV(downBorder), new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                        isProbka1Avaible = false;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                        isProbka1Avaible = true;
                    }
                }, EaseBounceOut.getInstance()));
            } else {
                // Reached when the cork is seated or not available. A seated cork is locked in
                // place and is no longer moved by tilt or grabbed.
                isProbka1Avaible = false;
            }
            if (!isProbka2Setted() && isProbka2Avaible) {
                probka2.registerEntityModifier(new MoveYModifier(0.5f, probka2.getY(), StagePosition.applyV(downBorder), new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                        isProbka2Avaible = false;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                        isProbka2Avaible = true;
                    }
                }, EaseBounceOut.getInstance()));
            } else {
                isProbka2Avaible = false;
            }
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * Seated means the cork's y equals the scaled up border exactly, as the drag clamp produces,
     * and its center lies within the scaled fault of the left tube's center. Each check also logs
     * both centers.
     */
    private boolean isProbka1Setted() {
        Log.i(getClass().getName(), "center = " +probka1.getCenterX() + " tube = " + StagePosition.applyH(probka1TubeCenterX));
        return ((probka1.getY() == StagePosition.applyV(upBorder)) && (Math.abs(probka1.getCenterX() - StagePosition.applyH(probka1TubeCenterX)) <= StagePosition.applyH(fault)));

    }

    /**
     * Same test against the right tube's center of 268, with the same fault.
     */
    private boolean isProbka2Setted() {
        return ((probka2.getY() == StagePosition.applyV(upBorder)) && (Math.abs(probka2.getCenterX() - StagePosition.applyH(probka2TubeCenterX)) <= StagePosition.applyH(fault)));
    }

    @Override
    public void passLevel() {

        super.passLevel();
    }
}
