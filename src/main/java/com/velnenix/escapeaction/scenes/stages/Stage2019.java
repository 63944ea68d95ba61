/*
 * Runs a puzzle room where a start button plays a timed sequence on three lamps and a code button
 * opens a six-button panel whose presses build a digit string. Touch handling in onAreaTouched
 * drives both paths, and the shared counter currentSignal doubles as a busy flag, so neither
 * button responds while a sequence is playing. playSequence chains itself through entity-modifier
 * callbacks, one step per call. The inner CodePanel collects digits and opens the doors when its
 * target string appears in the input.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage2019 extends TopRoom {

	private UnseenButton codeButton;
	private UnseenButton startButton;
	private CodePanel codePanel;

	private ArrayList<StageSprite> lights;

	/**
	 * Index of the next step to play; it is nonzero only while a sequence is running and is reset
	 * to 0 after the last step.
	 */
	private int currentSignal = 0;
	private int[] indexOfCurrentPine = new int[] {0, 1, 2, 1, 1, 0, 1, 2, 0, 1};
	/**
	 * Lit time of each step in dots, paired by index with indexOfCurrentPine, which picks lamp 0,
	 * 1 or 2.
	 */
	private int[] lengthOfCurrentSignal = new int[] {1, 3, 3, 1, 1, 3, 1, 3, 3, 3};

	private float dotTime = 0.2f;

	public Stage2019(GameScene mainScene) {
		super(mainScene);

		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "2019";

		initSides(163, 261, 512, 512, true);

		// The panel is attached and registered first but hidden, so its touches are only acted on
		// while it is visible.
		codePanel = new CodePanel(0, 0, getSkin("stage" + stageName + "/panel.jpg", 512, 1024), getDepth());
		attachAndRegisterTouch(codePanel);
		codePanel.setVisible(false);

		codeButton = new UnseenButton(255, 48, 70, 70, getDepth());
		attachAndRegisterTouch(codeButton);

		startButton = new UnseenButton(153, 48, 70, 70, getDepth());
		attachAndRegisterTouch(startButton);

		TextureRegion lightRegion = getSkin("stage" + stageName + "/light.png", 128, 128);

		lights = new ArrayList<StageSprite>();
		// The first lamp uses the loaded region and the other two use deep copies of it; all start
		// hidden until a sequence lights them.
		lights.add(new StageSprite(153, 142, lightRegion, getDepth()));
		lights.add(new StageSprite(210, 142, lightRegion.deepCopy(), getDepth()));
		lights.add(new StageSprite(266, 142, lightRegion.deepCopy(), getDepth()));
		for (StageSprite sprite: lights) {
			attachChild(sprite);
			sprite.setVisible(false);
		}

		// The base setup runs only after this room's sprites and touch areas are in place.
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;

			// The base room gets the first chance at every touch; only touches it leaves unhandled
			// reach the panel and buttons below.
			if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (touchEvent.isActionDown()) {
				if (codePanel.isVisible()) {
					for (UnseenButton button: codePanel.buttons)
						if (button.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							// The button's list position is appended as a digit, so the third
							// button adds "2".
							codePanel.input += codePanel.buttons.indexOf(button);
							codePanel.checkCode();
							return true;
						}
					// A touch on the panel outside any digit button closes it and returns false,
					// but the typed input stays until the code button clears it.
					if (codePanel.equals(pTouchArea)) {
						codePanel.setVisible(false);
						return false;
					}
				} else {
					// Both buttons are ignored while currentSignal is nonzero, so a second
					// sequence cannot start on top of one already running.
					if (startButton.equals(pTouchArea) && currentSignal == 0) {
						SoundsEnum.CLICK.play();
						startSequence();
						return true;
					} else if (codeButton.equals(pTouchArea) && currentSignal == 0) {
						SoundsEnum.CLICK.play();
						codePanel.setVisible(true);
						// Reopening the panel always starts a fresh entry.
						codePanel.input = "";
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private void startSequence() {
		playSequence();
	}

	// Lights one lamp per step for its signal length, then pauses one dot before the next step.
	private void playSequence() {
		if(currentSignal >= indexOfCurrentPine.length)
		{
			currentSignal = 0;
		}
		else
		{
			// For example, step 1 has length 3, so lamp 1 stays lit for 3 × 0.2 = 0.6 s; the whole
			// run lights for 22 dots plus 10 one-dot pauses, 6.4 s in total.
			float signalTime = lengthOfCurrentSignal[currentSignal] * dotTime;
			final int index = indexOfCurrentPine[currentSignal];
			// The counter advances before the modifier is registered, so the recursive call from
			// onModifierFinished plays the following step.
			currentSignal++;

			lights.get(index).registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
							lights.get(index).setVisible(true);
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// Fires after both delays end, after the lamp has been hidden and one
							// dot of darkness has passed.
							playSequence();
						}
					},
					new DelayModifier(
							signalTime,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier,
										IEntity pItem) {
									lights.get(index).setVisible(false);
								}
							}),
							new DelayModifier(dotTime)));
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}

	private class CodePanel extends StageSprite {

		private String input = "";
		private String code = "3124404201";
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		/**
		 * These dash and dot sprites belong to the panel and shadow the room's lamp list inside
		 * this class.
		 */
		private ArrayList<StageSprite> lights;

		public CodePanel(float pX, float pY, TextureRegion pTextureRegion,
				int depth) {
			super(pX, pY, pTextureRegion, depth);
			buttons.add(new UnseenButton(133, 228, 60, 60, Stage2019.this.getDepth()));
			buttons.add(new UnseenButton(202, 228, 60, 60, Stage2019.this.getDepth()));
			buttons.add(new UnseenButton(270, 228, 60, 60, Stage2019.this.getDepth()));
			buttons.add(new UnseenButton(133, 298, 60, 60, Stage2019.this.getDepth()));
			buttons.add(new UnseenButton(202, 298, 60, 60, Stage2019.this.getDepth()));
			buttons.add(new UnseenButton(270, 298, 60, 60, Stage2019.this.getDepth()));
			for (UnseenButton button: buttons) {
				attachChild(button);
				// The buttons are children of the panel but are registered with the main scene
				// directly, so their touches reach onAreaTouched.
				Stage2019.this.mainScene.registerTouchArea(button);
			}

			TextureRegion dashRegion = Stage2019.this.getSkin("stage" + stageName + "/dash.png", 64, 32);
			TextureRegion dotRegion = Stage2019.this.getSkin("stage" + stageName + "/dot.png", 32, 32);

			lights = new ArrayList<StageSprite>();
			lights.add(new StageSprite(142, 249, dashRegion, Stage2019.this.getDepth()));
			lights.add(new StageSprite(212, 249, dashRegion.deepCopy(), Stage2019.this.getDepth()));
			lights.add(new StageSprite(279, 249, dashRegion.deepCopy(), Stage2019.this.getDepth()));
			lights.add(new StageSprite(152, 318, dotRegion, Stage2019.this.getDepth()));
			lights.add(new StageSprite(222, 318, dotRegion.deepCopy(), Stage2019.this.getDepth()));
			lights.add(new StageSprite(289, 318, dotRegion.deepCopy(), Stage2019.this.getDepth()));

			for (StageSprite sprite: lights)
				attachChild(sprite);
		}

		private void checkCode() {
			// The check uses containment, not equality, so extra digits typed before the target
			// still match; for example, "5" followed by the code opens the doors.
			if (input.contains(code)) {
				Stage2019.this.codePanel.setVisible(false);
				Stage2019.this.openDoors();
			}
		}
	}
}
