/*
 * A six-tap code puzzle. Six hidden buttons each show themselves when tapped and append their list
 * index to keyStack. Once six digits are entered, a 0.25 s timer compares keyStack with key. On a
 * match the doors open; otherwise the entry is cleared and every button is hidden again.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage47 extends TopRoom {
	/**
	 * Expected sequence of button indices, one character per tap.
	 */
	private String key = "301542";
	/**
	 * Digits entered so far, from 0 to 6 characters.
	 */
	private String keyStack = "";
	private ArrayList<StageSprite> buttons;

	public Stage47(GameScene mainScene) {
		super(mainScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "47";
		initSides(175, 201, 256, 512);

		// List order sets the digit each button contributes: foot is 0, bicycle 1, and so on up to
		// bird at 5.
		buttons = new ArrayList<StageSprite>();
		buttons.add(new StageSprite(40, 326, 141, 124, getSkin("stage" + stageName + "/foot.png", 256, 128), getDepth()));
		buttons.add(new StageSprite(57, 234, 88, 67, getSkin("stage" + stageName + "/bicycle.png", 128, 128), getDepth()));
		buttons.add(new StageSprite(97, 152, 88, 85, getSkin("stage" + stageName + "/earth.png", 128, 128), getDepth()));
		buttons.add(new StageSprite(289, 153, 90, 88, getSkin("stage" + stageName + "/caterpillar.png", 128, 128), getDepth()));
		buttons.add(new StageSprite(343, 237, 77, 60, getSkin("stage" + stageName + "/plane.png", 128, 64), getDepth()));
		buttons.add(new StageSprite(294, 322, 141, 131, getSkin("stage" + stageName + "/bird.png", 256, 256), getDepth()));

		for (StageSprite button : buttons) {
			attachAndRegisterTouch(button);
			// Buttons stay hidden until tapped. Being revealed is the only feedback of which ones
			// are in the current entry.
			button.setVisible(false);
		}

		super.initRoom();
	}

	@Override
	protected void showRoom() {
		super.showRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			// action from base room
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (int i = 0; i < buttons.size(); i++) {
					StageSprite button = buttons.get(i);
					if (button.equals(pTouchArea)) {
						// A touch on a button while a full entry waits for the timer is consumed
						// but ignored, so keyStack never grows past six.
						if (keyStack.length() >= 6)
							return true;
						SoundsEnum.CLICK.play();
						button.setVisible(true);
						// String concatenation appends the index as a decimal digit. For example,
						// tapping button 0 and then button 2 gives "02".
						keyStack += i;

						if (keyStack.length() == 6) {
							// The short delay lets the last button appear before the check either
							// resets the entry or passes the level.
							mainScene.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									if (keyStack.equals(key)) {
										passLevel();
									} else {
										keyStack = "";
										for (StageSprite button : buttons) {
											button.setVisible(false);
										}
									}
								}
							}));
						}
						return true;
					}
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionUp()) {

			}
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		// Passing the level goes straight to the doors and leaves the entry as it is.
		openDoors();
	}
}
