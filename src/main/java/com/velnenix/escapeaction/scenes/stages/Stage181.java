/*
 * Runs a room where shaking the device drops a figure, which the player drags onto a lock; the
 * player then drags the lock down and pulls two curtains aside. onEnterFrame starts the drop once
 * Constants.IS_SHAKE is set. onAreaTouched chooses which sprite a press selects based on
 * isLockDisappeared, and onSceneTouchEvent moves the selected sprite and settles it on release.
 * The figure must be attached to the lock (isDoggySet) before the lock can be grabbed, and the
 * lock must reach its lower limit before the curtains respond. A curtain gets value 1 when it is
 * flung off screen, and the level passes once both have it.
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
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class Stage181 extends TopRoom {

    private StageSprite lock;
    private StageSprite doggy;

    private StageSprite leftCurtain;
    private StageSprite rightCurtain;

    /**
     * Landing Y in design units, scaled with applyV when the drop starts.
     */
    private float doggyFinishY = 492.0f;

    /**
     * Design coordinates the figure snaps to when it is dropped on the lock, before it becomes the
     * lock's child.
     */
    private float doggyX = 223;
    private float doggyY = 29;

    private boolean isDoggySet = false;

    private boolean isLockDisappeared = false;

    /**
     * Release limits in design units: the left curtain's right edge must end at or left of 100,
     * and the right curtain's left edge at or right of 380.
     */
    private float leftThreshold = 100;
    private float rightThreshold = 380;


    public Stage181(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "181";

        initSides(154, 127, 256, 512, true);

        leftCurtain = new StageSprite(0, 0, 244, 526, getSkin("stage" + stageName + "/curtain_left.png", 256, 1024), getDepth());
        attachAndRegisterTouch(leftCurtain);

        rightCurtain = new StageSprite(234, 0, 246, 531, getSkin("stage" + stageName + "/curtain_right.png", 256, 1024), getDepth());
        attachAndRegisterTouch(rightCurtain);

        lock = new StageSprite(219, 0, 42, 49, getSkin("stage" + stageName + "/lock.png", 64, 64), getDepth());
        attachAndRegisterTouch(lock);

        doggy = new StageSprite(219, -100, 37, 74, getSkin("stage" + stageName + "/doggy.png", 64, 128), getDepth());
        attachAndRegisterTouch(doggy);
        // Stays hidden until a shake is detected.
        doggy.setVisible(false);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // The figure's visibility doubles as a guard, so the drop is registered on the first frame
        // after a shake and not again.
        if (Constants.IS_SHAKE && !doggy.isVisible()) {
            doggy.setVisible(true);
            doggy.registerEntityModifier(new MoveYModifier(1f,doggy.getY(), StagePosition.applyV(doggyFinishY),
                    new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            SoundsEnum.KEY_FALL.play();
                        }
            }, EaseBounceOut.getInstance()));
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {
				if (!isLockDisappeared) {
					if (doggy.equals(pTouchArea)) {
						// Grabbing the figure stops any running drop animation. Once it sits on
						// the lock, the touch is still consumed but the figure is no longer
						// selected.
						doggy.clearEntityModifiers();
						if (!isDoggySet) {
							doggy.setSelected(true);
							doggy.setShift(pSceneTouchEvent);
						}
						return true;
					}

					// The lock can be grabbed only after the figure is attached to it, and only
					// its vertical grip offset is stored.
					if (lock.equals(pTouchArea) && isDoggySet) {
						lock.setSelected(true);
						lock.setShiftY(pSceneTouchEvent.getY());
					}
				} else {
					// After the lock is gone, presses select the curtains instead.
					if (leftCurtain.equals(pTouchArea)) {
						leftCurtain.setSelected(true);
						leftCurtain.setShiftX(pSceneTouchEvent.getX());
						return true;
					}

					if (rightCurtain.equals(pTouchArea)) {
						rightCurtain.setSelected(true);
						rightCurtain.setShiftX(pSceneTouchEvent.getX());
						return true;
					}
				}
			}
		} catch (Exception e) {}
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				if (isLockDisappeared) {
					// A curtain follows the finger only while the finger X minus its stored shift
					// is below the left curtain's current X, or above the right curtain's, so each
					// curtain moves in one direction only.
					if (leftCurtain.isSelected() && pSceneTouchEvent.getX() - leftCurtain.getShiftX() < leftCurtain.getX()) {
						leftCurtain.drag(pSceneTouchEvent.getX(), leftCurtain.getY());
					}

					if (rightCurtain.isSelected() && pSceneTouchEvent.getX() - rightCurtain.getShiftX() > rightCurtain.getX()) {
						rightCurtain.drag(pSceneTouchEvent.getX(), rightCurtain.getY());
					}

				} else {
					if (lock.isSelected()) {
						// The lock moves only vertically and is held at the top edge.
						lock.drag(lock.getX(), pSceneTouchEvent.getY());
						if (lock.getY() < 0) {
							lock.setPosition(lock.getX(), 0);
						}
						// Reaching 440 scaled units opens the lock: the lock and figure hide, and
						// the curtains are nudged 2 units apart.
						if (lock.getY() >= StagePosition.applyV(440)) {
							SoundsEnum.SUCCESS.play();
							isLockDisappeared = true;
							lock.hide();
							doggy.hide();
							leftCurtain.setPosition(leftCurtain.getX() - StagePosition.applyH(2), leftCurtain.getY());
							rightCurtain.setPosition(rightCurtain.getX() + StagePosition.applyH(2), rightCurtain.getY());
						}
					}

					if (doggy.isSelected()) {
						doggy.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
			}

			if (pSceneTouchEvent.isActionUp()) {
				if (isLockDisappeared) {
					leftCurtain.setSelected(false);
					rightCurtain.setSelected(false);

					// A left curtain released with its right edge at or left of 100 scaled units
					// is marked and slides fully past the left edge in 0.3 seconds; otherwise it
					// stays where it was dropped.
					if (leftCurtain.getX() + leftCurtain.getWidth() <= StagePosition.applyH(leftThreshold)) {
						leftCurtain.setValue(1);
						leftCurtain.registerEntityModifier(new MoveXModifier(0.3f, leftCurtain.getX(), -leftCurtain.getWidth()));
					}

					// The right curtain is marked the same way and slides to 480 scaled units plus
					// its own width, past the right edge.
					if (rightCurtain.getX() >= StagePosition.applyH(rightThreshold)) {
						rightCurtain.setValue(1);
						rightCurtain.registerEntityModifier(new MoveXModifier(0.3f, rightCurtain.getX(), StagePosition.applyH(480) + rightCurtain.getWidth()));
					}
				} else {
					doggy.setSelected(false);
					if (doggy.collidesWith(lock) && !isDoggySet) {
						// Snaps the figure to the fixed spot in scene coordinates before it is
						// moved under the lock.
						doggy.setPosition(StagePosition.applyH(doggyX), StagePosition.applyV(doggyY));
						doggy.detachSelf();

						// Converts the scene position into the lock's local coordinates so the
						// figure stays in place on screen and then moves with the lock.
						float[] positions = lock.convertSceneToLocalCoordinates(doggy.getX(), doggy.getY());
						doggy.setPosition(positions[0], positions[1]);

						lock.attachChild(doggy);
						isDoggySet = true;
					}
				}
			}

			// Checked on every scene touch event, so passLevel is called on any event after both
			// curtains are marked.
			if (leftCurtain.getValue() == 1 && rightCurtain.getValue() == 1) {
				passLevel();
			}
		} catch (Exception e) {
		}
        // The base room still receives every event, whether or not this room acted on it.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // The lock and figure are hidden only while the lock still has a non-zero alpha; the
        // curtains are hidden in either case.
        if (lock.getAlpha() > 0) {
            lock.hide();
            doggy.hide();
        }

        leftCurtain.hide();
        rightCurtain.hide();

        super.passLevel();
    }

}
