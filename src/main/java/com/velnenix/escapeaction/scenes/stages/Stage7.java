/*
 * Lets the player drag a left brick only leftward and a right brick only rightward. Releasing a
 * brick past its threshold slides it off-screen and sets its value to 1. Once both bricks are at
 * 1, openDoors is called. When the tutorial flag is set, a two-step Tutorial layer sees each area
 * touch first and can swallow it. The constructor also makes mainScene visible and updating.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage7 extends TopRoom {

	private StageSprite rightBrick;
	private StageSprite leftBrick;
	private Tutorial tutorial;

	/**
	 * Thresholds are design-space x positions, converted through StagePosition.applyH when
	 * compared.
	 */
	float leftThreshold = 100;
	float rightThreshold = 380;
	
	public Stage7(final GameScene scene) {
		super(scene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "7";
		initSides(137, 142, 256, 512);

		leftBrick = new StageSprite(-16, 276, 220, 80, getSkin("stage"
				+ stageName + "/left_brick.png", 256, 128), getDepth());
		attachAndRegisterTouch(leftBrick);

		rightBrick = new StageSprite(270, 218, 250, 80, getSkin("stage"
				+ stageName + "/right_brick.png", 256, 128), getDepth());
		attachAndRegisterTouch(rightBrick);

		if (Constants.isTutorialLevel) {
			tutorial = new Tutorial(this);
			tutorial.start();
		}

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// The tutorial gets the touch before the dialog and base checks; a true result
			// consumes it.
			if (tutorial != null)
				if (tutorial.handleTouch(pSceneTouchEvent))
					return true;
			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				if (leftBrick.equals(pTouchArea)) {
					leftBrick.setSelected(true);
					// Stores the touch x at press time; onSceneTouchEvent compares later touch
					// positions against it.
					leftBrick.setShiftX(pSceneTouchEvent.getX());
					return true;
				}
				if (rightBrick.equals(pTouchArea)) {
					rightBrick.setSelected(true);
					rightBrick.setShiftX(pSceneTouchEvent.getX());
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {
                // The drag is applied only when the touch x minus the stored shift lies left of
                // the left brick's current x, or right of the right brick's x, so each brick can
                // only move outward.
                if (leftBrick.isSelected())
                    if (pSceneTouchEvent.getX() - leftBrick.getShiftX() < leftBrick.getX())
                        leftBrick.drag(pSceneTouchEvent.getX(), leftBrick.getY());
                if (rightBrick.isSelected())
                    if (pSceneTouchEvent.getX() - rightBrick.getShiftX()> rightBrick.getX())
                        rightBrick.drag(pSceneTouchEvent.getX(), rightBrick.getY());
            }

            if (pSceneTouchEvent.isActionUp()) {
                leftBrick.setSelected(false);
                rightBrick.setSelected(false);
                // The left brick counts as cleared when its right edge is at or left of the
                // threshold. At the design layout the edge starts at -16 + 220 = 204, so it must
                // move about 104 left. The right brick starts at x 270 and must reach 380, about
                // 110 right.
                if (leftBrick.getX() + leftBrick.getWidth() <= StagePosition.applyH(leftThreshold)) {
                    leftBrick.setValue(1);
                    leftBrick.registerEntityModifier(new MoveXModifier(0.3f, leftBrick.getX(),
                            -leftBrick.getWidth()));
                }
                if (rightBrick.getX() >= StagePosition.applyH(rightThreshold)) {
                    rightBrick.setValue(1);
                    rightBrick.registerEntityModifier(new MoveXModifier(0.3f, rightBrick.getX(),
                           StagePosition.applyH(480) + rightBrick.getWidth()));
                }
            }

            // This runs on every scene touch event, so once both values are 1, each later touch
            // calls openDoors again.
            if (leftBrick.getValue() == 1 && rightBrick.getValue() == 1) {
                openDoors();
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

	@Override
	public void passLevel() {
		// Slides both bricks out the same way a successful drag does before the base class
		// finishes the level.
		leftBrick.registerEntityModifier(new MoveXModifier(0.3f, leftBrick
				.getX(), -leftBrick.getWidth()));
		rightBrick.registerEntityModifier(new MoveXModifier(0.3f, rightBrick
				.getX(), StagePosition.applyH(480) + rightBrick.getWidth()));
		super.passLevel();
	}

	private class Tutorial extends TutorialLayer {

		/**
		 * Hit area of the helper button in screen coordinates; the tutorial waits for a tap here
		 * first.
		 */
		private Rectangle helperBtnArea = new Rectangle(
				StagePosition.applyH(416), StagePosition.applyV(554),
				StagePosition.applyH(63), StagePosition.applyH(63));

		public Tutorial(TopRoom parent) {
			super(parent);
		}

		public boolean handleTouch(TouchEvent pSceneTouchEvent) {
			// Stage 0 swallows every touch except a press on the helper button. That press
			// advances to stage 1, shows the second phrase with the full-screen area, and returns
			// false so the base handling still sees the tap.
			switch (currentTutorialStage) {
			case 0:
				if (pSceneTouchEvent.isActionDown() && helperBtnArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					nextTutorialStage();
					showDialog(StringsResources.TUTS_ROOM7_PHRASE2, 404, true);
					screenArea.setVisible(true);
                    hideTouch();
					return false;
				}
				return true;
			case 1:
				// Stage 1 waits for a press inside screenArea, then closes the dialog, unlocks the
				// tutorial achievement, and marks tutorial 7 complete before saving. Every touch
				// in this stage is consumed.
				if (pSceneTouchEvent.isActionDown() && screenArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					nextTutorialStage();
					hideDialog();
					screenArea.setVisible(false);

                    AchievementsManager.getInstance().unlockAchievement(AchievementsType.TUTORIAL_ACHIEVEMENT, Stage7.this.getAchievementPopUp());
                    Constants.completedTutorials.put(7, true);
                    Saver.saveTutorialsData();
					return true;
				}
				return true;
			}
			// After stage 1 the tutorial no longer intercepts anything.
			return false;

		}

		public void start() {
			showDialog(StringsResources.TUTS_ROOM7_PHRASE1);
            // The touch hint at (436, 576) sits inside helperBtnArea, which spans 416..479 by
            // 554..617, pointing at the button stage 0 waits for.
            showTouch(436, 576);
		}
	}
}
