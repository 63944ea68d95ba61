/*
 * Runs a room where the player drags a bag leftward, picks up the pistil icon, hangs a pistil on
 * the bell, and then swings it while the shake flag in Constants is true. Touch handling gates
 * each step: the icon can be taken only once the bag's x is left of a scaled threshold, and the
 * bell accepts the icon only while it is the selected item. Once the pistil shows, onEnterFrame
 * starts a chain of rotation modifiers. Each modifier's listener either widens the swing, settles
 * it back to zero, or, at the maximum angle, rings the bell and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage2006 extends TopRoom {
    private StageSprite bag;
    private StageSprite bell;
    private StageSprite pistilIcon;
    private StageSprite pistil;

    /**
     * Passed through StagePosition.applyH before it is compared with bag.getX(), so it is in
     * unscaled layout units; the pistil icon can be collected only while the bag sits left of it.
     */
    private float bagThreshold = 260;

    /**
     * Seconds for one full swing in recursionShake; processShake and the settle-back moves use
     * half of it.
     */
    private float rotationTime = 1;
    /**
     * Current swing amplitude in degrees; starts at 10 and grows by rotationStep on each
     * recursionShake until it equals maxRotationAngle.
     */
    private float rotationAngle = 10;
    private boolean isGameOver = false;
    private float rotationStep = 10;
    /**
     * Set once the first swing is registered, so onEnterFrame does not stack a new modifier chain
     * every frame; cleared only when a swing settles back to zero.
     */
    private boolean shakeStarted = false;
    /**
     * Both sign multipliers flip together on every swing, so consecutive targets alternate sides:
     * with the starting values the angles run 0 to 10, then 10 to -20, then -20 to 30.
     */
    private float startCoef = -1;
    private float finishCoef = 1;

    private float initRotationAngle = 10;
    private float previousAngle = 0;
    /**
     * With a start of 10 and a step of 10, this amplitude is reached after exactly two
     * recursionShake swings; the exact float comparison holds because these sums are exact.
     */
    private float maxRotationAngle = 30;

    public Stage2006(GameScene pParent) {
        super(pParent);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2006";
        initSides(153, 129, 512, 512, true);
        pistilIcon = new StageSprite(361, 513, getSkin("stage" + stageName + "/pistil_2.png", 128, 64), getDepth());
        attachAndRegisterTouch(pistilIcon);
        bag = new StageSprite(286, 446, getSkin("stage" + stageName + "/bag.png", 256, 256), getDepth());
        attachAndRegisterTouch(bag);

        pistil = new StageSprite(188, 256, getSkin("stage" + stageName + "/pistil.png", 32, 128), getDepth());
        pistil.setVisible(false);
        // Pivot at the top centre, so the rotation swings the pistil from its upper end rather
        // than around its middle.
        pistil.setRotationCenter(pistil.getWidth() / 2.0f, 0);
        attachChild(pistil);

        bell = new StageSprite(133, 186, getSkin("stage" + stageName + "/bell.png", 256, 256), getDepth());
        attachAndRegisterTouch(bell);
        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // Fires only after the pistil has been hung on the bell; the shakeStarted guard limits
        // this to one start per swing sequence.
        if (pistil.isVisible() && Constants.IS_SHAKE && !shakeStarted) {
            processShake();
            shakeStarted = true;
        }
    }

    /**
     * Makes the first half-swing, from the current rotation to finishCoef times rotationAngle (10
     * degrees with the starting values), over half of rotationTime. When it ends, a still-true
     * shake flag hands over to recursionShake. Otherwise the pistil rotates back to 0, the
     * amplitude is restored from initRotationAngle, and shakeStarted is cleared so the next shake
     * starts over.
     */
    private void processShake() {
        pistil.registerEntityModifier(new RotationModifier(rotationTime / 2.0f, pistil.getRotation(), finishCoef * rotationAngle, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                if (Constants.IS_SHAKE) {
                    recursionShake();
                } else {
                    pistil.registerEntityModifier(new RotationModifier(rotationTime / 2.0f, finishCoef * rotationAngle, 0, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                            rotationAngle = initRotationAngle;
                            shakeStarted = false;
                        }
                    }));
                }
            }
        }));
    }

    /**
     * Flips both multipliers, remembers the old amplitude, adds rotationStep, and swings from the
     * mirrored old angle to the new one over rotationTime. Each finish either wins at
     * maxRotationAngle, recurses while the shake flag holds, or settles back to 0. In that last
     * branch only shakeStarted is cleared, so rotationAngle and the multipliers keep their values
     * and a later processShake swings to the amplitude already reached.
     */
    private void recursionShake() {
        startCoef = -startCoef;
        finishCoef = -finishCoef;
        previousAngle = rotationAngle;
        rotationAngle += rotationStep;
        pistil.registerEntityModifier(new RotationModifier(rotationTime, startCoef * previousAngle, finishCoef * rotationAngle, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                if (rotationAngle == maxRotationAngle) {
                    SoundsEnum.BELL_RING.play();
                    openDoors();
                    pistil.hide();
                    bell.hide();
                    isGameOver = true;
                } else if (Constants.IS_SHAKE) {
                    recursionShake();
                } else {
                    pistil.registerEntityModifier(new RotationModifier(rotationTime / 2.0f, finishCoef * rotationAngle, 0, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                            shakeStarted = false;
                        }
                    }));
                }
            }
        }));
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            // The base room sees the touch first; only touches it leaves unclaimed reach the stage
            // logic below.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (pSceneTouchEvent.isActionDown()) {
                if (bag.equals(pTouchArea)) {
                    bag.setSelected(true);
                    // Stores the touch-down x for the drag guard in onSceneTouchEvent.
                    bag.setShiftX(pSceneTouchEvent.getX());
                    return true;
                } else if (pistilIcon.equals(pTouchArea) && bag.getX() < StagePosition.applyH(bagThreshold)) {
                    addItem(pistilIcon);
                    return true;
                } else if (bell.equals(pTouchArea) && isSelectedItem(pistilIcon)) {
                    // Consumes the selected pistil icon and reveals the pistil on the bell, which
                    // lets onEnterFrame start the swing sequence.
                    removeSelectedItem();
                    pistil.setVisible(true);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // While the bag is held, a move is applied only when the touch x minus the shift saved
            // on touch down is smaller than the bag's current x; the y stays fixed, so the bag
            // only slides horizontally.
            if (pSceneTouchEvent.isActionMove()) {
                if (bag.isSelected()) {
                    if (pSceneTouchEvent.getX() - bag.getShiftX() < bag.getX()) {
                        bag.drag(pSceneTouchEvent.getX(), bag.getY());
                    }
                }
            }
            // Any release drops the selection, even one that ends away from the bag.
            if (pSceneTouchEvent.isActionUp()) {
                bag.setSelected(false);
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
