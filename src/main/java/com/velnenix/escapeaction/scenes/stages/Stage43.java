/*
 * Runs a room with four round buttons tagged "0" to "3" in list order, with the red button first.
 * Each accepted tap appends the button's tag to the input and spins the button for one second;
 * taps made during a spin are ignored. Each frame checks the input against the goal: a wrong step
 * clears it, and a full match opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage43 extends TopRoom {
	public Stage43(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	private String input = "";
	/**
	 * Press order: the red button once, then the three green buttons in list order, four, nine and
	 * three times.
	 */
	private final String goal = "01111222222222333";
	private ArrayList<StageCircle> buttons;
	/**
	 * The rotation's listener sets and clears this, so taps made during a spin are not counted.
	 */
	private boolean isAnimating;
	@Override
	protected void initRoom() {
		this.stageName = "43";
		initSides(154, 168, 256, 512);

		buttons = new ArrayList<StageCircle>() {
			{
				add(new StageCircle(334, 135, 70, 70, getSkin("stage" + stageName + "/red_btn.png", 128, 128), getDepth()));
				add(new StageCircle(346, 335, 70, 70, getSkin("stage" + stageName + "/green_btn.png", 128, 128), getDepth()));
				add(new StageCircle(64, 335, 70, 70, getSkin("stage" + stageName + "/green_btn.png", 128, 128), getDepth()));
				add(new StageCircle(76, 135, 70, 70, getSkin("stage" + stageName + "/green_btn.png", 128, 128), getDepth()));
			}
		};
		
		int i = 0;
		for (StageSprite button : buttons) {
			// The tag is the button's index as a string, and it is what gets appended to the
			// input.
			button.setUserData(String.valueOf(i++));
			attachAndRegisterTouch(button);
		}
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		try {
			// определяем, вводит ли игрок правильное значение
			if (goal.startsWith(input)) {
				if (goal.equals(input))
					// Открываем двери!
					openDoors();
			} else {
				input = "";
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea, float X, float Y) {
		try {
			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(sceneTouchEvent, pTouchArea, X, Y))
				return true;
			if (sceneTouchEvent.isActionDown()) {
				for (final StageSprite button : buttons) {
					if (button.equals(pTouchArea) && !isAnimating) {
						SoundsEnum.CLICK.play();
						input += button.getUserData();
						button.registerEntityModifier(new RotationModifier(1f, 0, 360, 	new EntityModifierListenerAdapter() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								isAnimating = true;
							}
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								isAnimating = false;
							}
						}));
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

}
