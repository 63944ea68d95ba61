/*
 * Runs a one-button rhythm puzzle. Each press is turned into bits by its delay from the previous
 * press, and the level passes when the accumulated string equals code exactly. onAreaTouched
 * builds the string and plays the pressed-button animation, turnOnLights flashes the five glow
 * sprites after each non-matching press, and passLevel fades the button out and leaves the lights
 * fully on. lastTouchTime is shared between presses and starts at 0, so the first press counts as
 * coming after a silence.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

public class Stage196 extends TopRoom {

	private StageSprite[] lights;
	private String code = "110110111010101111";
	private String input = "";
	private StageSprite btnNormal;
	private StageSprite btnPressed;
	/**
	 * Time of the previous press in milliseconds, compared against consecutiveToucheTimeGap and
	 * silenceTimeGap on each press.
	 */
	private long lastTouchTime;
	private long consecutiveToucheTimeGap = 1000;
	private long silenceTimeGap = 2000;

	public Stage196(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "196";
		initSides(156f, 181f, 256, 256, true);
		
		lights = new StageSprite[5];
		
		lights[0] = new StageSprite(12f, 313f, getSkin("stage" + stageName + "/glow_4.png"), getDepth());
		lights[1] = new StageSprite(31f, 119f, getSkin("stage" + stageName + "/glow_3.png"), getDepth());
		lights[2] = new StageSprite(74f, 25f, getSkin("stage" + stageName + "/glow_1.png"), getDepth());
		lights[3] = new StageSprite(330f, 25f, getSkin("stage" + stageName + "/glow_1.png"), getDepth());
		lights[4] = new StageSprite(351f, 166f, getSkin("stage" + stageName + "/glow_2.png"), getDepth());
		
		for (StageSprite light: lights) {
			light.setAlpha(0f);
			attachChild(light);
		}
		
		btnNormal = new StageSprite(207f, 359f, getSkin("stage" + stageName + "/button_off.png"), getDepth());
		attachAndRegisterTouch(btnNormal);
		
		
		btnPressed = new StageSprite(207f, 359f, getSkin("stage" + stageName + "/button_on.png"), getDepth());
		btnPressed.setAlpha(0f);
		attachChild(btnPressed);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pSceneTouchEvent.isActionDown()) {
				// Once input equals code, further presses on the button are ignored.
				if (btnNormal.equals(pTouchArea) && !input.equals(code)) {
					SoundsEnum.CLICK.play();
					long currentTimeMillis = System.currentTimeMillis();
					long amount = currentTimeMillis - lastTouchTime;
					// A gap over 1000 ms but under 2000 ms adds 0 then 1, a gap of 2000 ms or more
					// restarts at 1, and a gap of 1000 ms or less adds 1. Example: after a long
					// silence, presses at 0, 500 and 1600 ms give 1, 11, then 1101.
					if (amount> consecutiveToucheTimeGap) {
						if (amount < silenceTimeGap) {
							input += "01";
						} else {
							input = "1";
						}
					} else {
						input += "1"; 
					}
					lastTouchTime = currentTimeMillis;
					// Input is compared in full, so a wrong prefix can be cleared only by waiting
					// 2000 ms or more before the next press.
					if (input.equals(code)) {
						SoundsEnum.SUCCESS.play();
						passLevel();
					} else {
						turnOnLights();
					}

					// Clearing first restarts the 0.1 s fade-in, 0.7 s hold and 0.2 s fade-out
					// even when presses come less than a second apart.
					btnPressed.clearEntityModifiers();
					btnPressed.registerEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.1f, 0f, 1f),
						new DelayModifier(0.7f),
						new AlphaModifier(0.2f, 1f, 0f)
					));
					return true;
				}
			}
		} catch (Exception e) {}
		return false;
	}

	private void turnOnLights() {
		// fade lights in, then some shaking, then fade lights out
		final Random random = new Random();
		// Each light fades from its current alpha to 1.0 with elastic easing. A timer that resets
		// itself every 0.05 s then sets alpha to a random value between 0.7 and 1.0. When the 1.3
		// s delay finishes it clears the light's update handlers, stopping that timer, and a 0.2 s
		// fade takes the light to 0.
		for (final StageSprite light: lights) {
			light.clearEntityModifiers();
			light.registerEntityModifier(
				new SequenceEntityModifier(
					new AlphaModifier(0.5f, light.getAlpha(), .7f + .3f, new EntityModifierListenerAdapter() {
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
							light.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler handler) {
									light.setAlpha(random.nextFloat()*.3f + .7f);
									handler.reset();
								}
							}));
						}
					}, EaseElasticOut.getInstance()),
					new DelayModifier(1.3f, new EntityModifierListenerAdapter() {
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
							light.clearUpdateHandlers();
						}
					}),
					new AlphaModifier(0.2f, 1f, 0f)
					
				)
			);
			
		}
		
	}

	@Override
	public void passLevel() {
		super.passLevel();
		btnPressed.registerEntityModifier(new AlphaModifier(0.1f, btnPressed.getAlpha(), 0f));
		btnNormal.registerEntityModifier(new AlphaModifier(0.1f, btnNormal.getAlpha(), 0f));
		
		// turn on lights
		for (StageSprite light: lights) {
			// Stopping any running sequence and jitter timer before the final fade-in keeps the
			// lights at full alpha instead of letting an earlier sequence fade them back out.
			light.clearEntityModifiers();
			light.clearUpdateHandlers();
			light.registerEntityModifier(
				new AlphaModifier(0.4f, light.getAlpha(), 1f, EaseElasticOut.getInstance())
			);
		}
		
	}
}
