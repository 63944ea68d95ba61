/*
 * Runs a lights puzzle: four light sprites start hidden, and each one, when tapped, fades in,
 * stays lit for its own time and fades out again. A timer polls about 30 times a second. Once all
 * four are visible at the same moment, it opens the doors and freezes every light fully lit. Each
 * light's stay time comes from the Float stored as its user data, so the taps must be timed so
 * that all the lit periods overlap.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseElasticIn;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

public class Stage13 extends TopRoom {
	private StageSprite candleLight;
	private StageSprite chandelierLight;
	private StageSprite lanternLight;
	private StageSprite lampLight;
	
	/**
	 * Shared by the touch handler, which starts lights, and the polling timer, which checks them.
	 */
	private ArrayList<StageSprite> lights;

	public Stage13(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "13";
		initSides(149, 146, 256, 512);
		
		lights = new ArrayList<StageSprite>(4);
		// The user data feeds turnTheLight, which subtracts 2.25 to get the hold time: candle 0 s,
		// chandelier 0.75 s, lantern 0.25 s, lamp 0.5 s.
		this.candleLight = new StageSprite(3, 186, 121, 71, getSkin("stage" + stageName + "/candlelight.png", 128, 128), getDepth()) {
			// Touches are tested against this separate invisible rectangle instead of the sprite's
			// own bounds, e.g. 115 by 114 here against a 121 by 71 sprite.
			final UnseenButton area = new UnseenButton(7, 195, 115, 114, 0);
			public boolean contains(float pX, float pY) {
	            return area.contains(pX, pY);
	        }
		};candleLight.setUserData(new Float(2.25f));lights.add(this.candleLight);
		
		this.chandelierLight = new StageSprite(371, 429, 78, 78, getSkin("stage" + stageName + "/lantern_light.png", 128, 128), getDepth()) {
			final UnseenButton area = new UnseenButton(375, 382, 72, 147, 0);
			public boolean contains(float pX, float pY) {
	            return area.contains(pX, pY);
	        }
		};chandelierLight.setUserData(new Float(3f));lights.add(this.chandelierLight);		
				
		this.lanternLight = new StageSprite(393, 183, 78, 78, getSkin("stage" + stageName + "/lantern_light.png", 128, 128), getDepth()) {
			final UnseenButton area = new UnseenButton(398, 165, 74, 96, 0);
			public boolean contains(float pX, float pY) {
	            return area.contains(pX, pY);
	        }
		};lanternLight.setUserData(new Float(2.5f));lights.add(this.lanternLight);
		
		this.lampLight = new StageSprite(166, 85, 145, 110, getSkin("stage" + stageName + "/lamp_light.png", 256, 128), getDepth()) {
			final UnseenButton area = new UnseenButton(188, 46, 105, 80, 0);
			public boolean contains(float pX, float pY) {
	            return area.contains(pX, pY);
	        }
		};lampLight.setUserData(new Float(2.75f));lights.add(this.lampLight);
		
		for (StageSprite light : lights) {
			// Being hidden is also what lets a tap start a light.
			light.setVisible(false);
			attachAndRegisterTouch(light);
		}
		

		// the doors open once all lights are lit at the same time
		mainScene.registerUpdateHandler(new TimerHandler(1f / 30f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	for (StageSprite light : lights) {
            		if (!light.isVisible()) {
            			// A TimerHandler built without auto-reset fires once, so resetting it
            			// keeps the poll running until every light is on.
            			pTimerHandler.reset();
            			return;
            		}
            	}
            	openDoors();
            	for (StageSprite light : lights) {
            		// Ignoring updates stops each light's running sequence so none fades out, then
            		// alpha and visibility are forced to fully lit; the timer is not reset, so
            		// polling ends here.
            		light.setIgnoreUpdate(true);
            		light.setAlpha(1f);
            		light.setVisible(true);
            	}
            }
		}));
		
		super.initRoom();
	}

	@Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed()) {
                return false;
            }
            if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if(pSceneTouchEvent.isActionDown()) {
            	for (StageSprite light : lights) {
            		// A lit light cannot be restarted until its cycle ends and hides it.
            		if (light.equals(pTouchArea) && !light.isVisible()) {
            			SoundsEnum.CLICK.play();
            			turnTheLight(light, (Float)light.getUserData());
		                return true;
            		}
            	}
            }
        } catch(Exception e) {
        }
        return false;
    }
	
	private void turnTheLight(final StageSprite light, float time) {
		
		// Total lit time is the 0.5 s fade-in, plus this hold, plus the 0.1 s fade-out, e.g. 0.5 +
		// 0.75 + 0.1 = 1.35 s for the chandelier and 0.6 s for the candle.
		time -= 2.25f;
		Log.i("Tag", "time = " + time);
		light.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
                // Alpha is set to 0 before showing so the light appears fully transparent and the
                // fade-in starts from dark.
                light.setAlpha(0);
                light.setVisible(true);
            }
            @Override
            public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
                // Hiding at the end makes the light tappable again and tells the timer it is off.
                light.setVisible(false);
            }
        }, new AlphaModifier(.5f, 0.0f, 1.0f, EaseElasticOut.getInstance()), new DelayModifier(time), new AlphaModifier(.1f, 1.0f, 0f, EaseElasticIn.getInstance())));
	}
	
	@Override
	protected void openDoors() {
		super.openDoors();
	}

}
