/*
 * Runs a room where the player drags a box sideways and holds a crane so rising water lifts the
 * box up to a red button at the top. The touch handlers set the shared state, which is the box
 * selection and isWaterEnabled. onEnterFrame then moves the water and the box every frame from
 * that state, and opens the doors once the box overlaps the button.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage164 extends TopRoom {
	
	private UnseenButton crane;
	private UnseenButton redButton;
	private StageSprite water;
	private StageSprite box;
	/**
	 * True only while the crane is held: it is set on touch-down on the crane and cleared by any
	 * touch-up, and onEnterFrame raises or lowers the water from it.
	 */
	private boolean isWaterEnabled;

	public Stage164(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override 
	protected void initRoom() {
		stageName = "164";
		initSides(178, 157, 512, 512, true);
		isWaterEnabled = false;
		box = new StageSprite(8, 397, 133, 147, getSkin("stage" + stageName + "/box.png", 256, 256), getDepth());
		water = new StageSprite(0, 600, 480, 645, getSkin("stage" + stageName + "/water.png", 512, 1024), getDepth());

		// Attached but never registered for touch; its only role is as the collision area the box
		// must reach.
		redButton = new UnseenButton(203, 0, 70, 62, getDepth());
		crane = new UnseenButton(345, 330, 132, 191, getDepth());

		attachChild(redButton);

		attachAndRegisterTouch(crane);

		attachChild(water);
		attachAndRegisterTouch(box);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
				// The box cannot be grabbed while the water is rising; the touch x goes to
				// setShiftX before dragging starts in onSceneTouchEvent.
				if (box.equals(pTouchArea) && !isWaterEnabled) {
					box.setSelected(true);
					box.setShiftX(pSceneTouchEvent.getX());
					SoundsEnum.CLICK.play();
					return true;
				}
				if (crane.equals(pTouchArea)) {
					isWaterEnabled = true;
					SoundsEnum.CLICK.play();
					SoundsEnum.WATER.play();
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		try {
			if (box.collidesWith(redButton) && !isLevelComplete) {
				openDoors();
			}
			// Once the water is above 478, the box rides it with its y 81 less than the water's y,
			// so water at 470 puts the box at 389 (taking applyV as returning its argument).
			if(water.getY() < StagePosition.applyV(478)) {
				box.setPosition(box.getX(), water.getY() - StagePosition.applyV(81));
			}
			if(isWaterEnabled) {
				// The water rises 4 per frame while the crane is held, and the guard blocks any
				// step that would not stay above 128, so from 600 it goes 596, 592 and so on down
				// to 132. When released it sinks the same way and stops at 596, never back at
				// exactly 600.
				if(water.getY() - StagePosition.applyV(4) > StagePosition.applyV(128)) {
					water.setPosition(water.getX(), water.getY() - StagePosition.applyV(4));
				}
			} else {
				if(water.getY() + StagePosition.applyV(4) < StagePosition.applyV(600)) {
					water.setPosition(water.getX(), water.getY() + StagePosition.applyV(4));
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if(pSceneTouchEvent.isActionMove()) {
				if(box.isSelected()) {
					// 0 is passed as the second argument, so only the touch x is handed to the
					// drag.
					box.drag(pSceneTouchEvent.getX(), 0);
				}
			}
			if(pSceneTouchEvent.isActionUp()) {
				box.setSelected(false);
				isWaterEnabled = false;
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	public void passLevel() {
		super.passLevel();
	}
}
