/*
 * Builds a level with four light sprites that start hidden. Tapping a hidden one plays a tap sound
 * and runs an elastic fade-in, a hold and a quick fade-out, with the hold length taken from the
 * Float stored as that sprite's user data. buildStage must fill lightSprites before onAreaTouched
 * can match any touch. A timer registered on the game fires every thirtieth of a second into a
 * DispatchWrapper bound to this scene.
 */
package app.stage;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseElasticIn;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;

public class CandleLightStage extends LevelScene {
	public ArrayList lightSprites;

	public ShapedTouchSprite lanternLight2;
	public ShapedTouchSprite lanternLight;
	public ShapedTouchSprite lampLight;
	public ShapedTouchSprite candleLight;

	public CandleLightStage(GameScene sc) {
		super(sc);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	/**
	 * The sequence is a 0.5 s fade-in, then time minus 4.5 s of hold, then a 0.1 s fade-out. For
	 * example, the candle's 5.0 gives a 0.5 s hold and the first lantern's 6.5 gives 2.0 s.
	 */
	public static void flicker(final DraggableSprite light, float time) {
		time = time - 4.5f;
		Log.i("Tag", "time = " + time);
		light.registerEntityModifier(new SequenceEntityModifier(
				new SpriteModifierListener(light, 0), new AlphaModifier(0.5f, 0.0F, 1.0F, EaseElasticOut.getInstance()),
				new DelayModifier(time),
				new AlphaModifier(0.1f, 1.0F, 0.0F, EaseElasticIn
						.getInstance())));
	} 

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Any exception inside the handler is swallowed and the touch is reported as unhandled.
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {

				for (DraggableSprite cs : (ArrayList<DraggableSprite>) lightSprites) {

					if (cs.equals(pTouchArea)) {
						// Only a sprite that is currently invisible reacts; a touch on a visible
						// one falls through and returns false.
						if (!cs.isVisible()) {

							SoundBank.tap.play();

							// The Float user data is set in buildStage, so a light added without
							// it would fail the cast here and land in the catch.
							flicker(cs, (Float) cs.getUserData());
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	@Override
	public final void buildStage() {
		levelName = "13";
		createDoor(149, 146, 256, 512, false);

		lightSprites = new ArrayList(4);

		candleLight = new ShapedTouchSprite(
				loadRegion(128, 128, "stage" + levelName + "/candlelight.png"),
				nextZIndex(), 0);
		// Each user data value is the full time passed to flicker, not the hold itself.
		candleLight.setUserData(new Float(5.0f));
		lightSprites.add(candleLight);
		lanternLight = new ShapedTouchSprite(loadRegion(128, 128, "stage"
				+ levelName + "/lantern_light.png"), nextZIndex(), 1);
		lanternLight.setUserData(new Float(6.5f));
		lightSprites.add(lanternLight);
		lanternLight2 = new ShapedTouchSprite(loadRegion(128, 128, "stage"
				+ levelName + "/lantern_light.png"), nextZIndex(), 2);
		lanternLight2.setUserData(new Float(5.5f));
		lightSprites.add(lanternLight2);
		lampLight = new ShapedTouchSprite(
				loadRegion(256, 128, "stage" + levelName + "/lamp_light.png"),
				nextZIndex(), 3);
		lampLight.setUserData(new Float(6f));
		lightSprites.add(lampLight);

		// Hiding every light first is what makes the first tap on each one pass the isVisible
		// check.
		for (DraggableSprite cs : (ArrayList<DraggableSprite>) lightSprites) {
			cs.setVisible(false);
			addSprite(cs);
		}

		final TimerHandler th = new TimerHandler(1 / 30f,
				new DispatchWrapper(this, 5));

		game.registerUpdateHandler(th);

		// tutorialText is assigned before super.buildStage, which is called last, after every
		// sprite and the timer are set up.
		tutorialText = GameText.bannerU1;
		super.buildStage();
	}

}
