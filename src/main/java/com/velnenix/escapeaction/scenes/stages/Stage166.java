/*
 * Runs a code room: the player takes a spray, sprays hidden number sprites, turns the light off to
 * see the sprayed ones, and types the four-digit code on a pop-up keypad to open the doors. Which
 * branch of onAreaTouched runs depends on the visibility of blackNight and the keypad. Keypad,
 * item and number touches work only with the light on, and the light switch works only with the
 * keypad closed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage166 extends TopRoom {

	private ArrayList<StageSprite> numbers;
	private Rectangle blackNight;
	private StageSprite sprayMark;
	private StageSprite spray;
	private CellPad tab;
	private UnseenButton sprayTouchArea;
	private UnseenButton lightButton;
	private UnseenButton showTab;
	/**
	 * Digits typed so far; it is always empty or a prefix of code, because any press that breaks
	 * the prefix clears it.
	 */
	private String input = "";
	private String code = "7539";

	/**
	 * Keypad sprite with nine invisible buttons in a 3x3 grid added row by row, so list index plus
	 * one is the digit a press adds: top-left gives 1, bottom-left gives 7 and bottom-right gives
	 * 9.
	 */
	public class CellPad extends StageSprite {
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int iDepth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, iDepth);

			buttons.add(new UnseenButton(30, 49, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage166.this.getDepth()));

			buttons.add(new UnseenButton(30, 139, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage166.this.getDepth()));

			buttons.add(new UnseenButton(30, 227, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage166.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage166.this.getDepth()));

			for (UnseenButton u : buttons) {
				attachChild(u);
			}
		}

		/**
		 * Registers each button as a touch area of the given room, while onAreaTouched resolves
		 * presses by testing the touch point against each button.
		 */
		public void registerTouch(TopRoom o) {
			for (UnseenButton u : buttons) {
				o.registerTouchArea(u);
			}
		}
	}

	public Stage166(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override 
	protected void initRoom() {
		stageName = "166";
		initSides(226, 182, 256, 512, true);

		attachChild(tab = new CellPad(114, 181, 261, 359, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth()));
		tab.setVisible(false);
		tab.registerTouch(this);


		spray = new StageSprite(0, 411, 32, 83, getSkin("stage166/spray.png", 32, 128), getDepth());
		sprayTouchArea = new UnseenButton(0, 398, 67, 106, getDepth());
		lightButton = new UnseenButton(405, 254, 66, 66, getDepth());
		// Half-transparent black overlay over the whole stage that stands for the light being off;
		// it starts hidden.
		blackNight = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(600));
		blackNight.setColor(0, 0, 0);
		blackNight.setAlpha(0.5f);
		blackNight.setZIndex(getDepth());
		blackNight.setVisible(false);
		numbers = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(223, 100, 71, 56, getSkin("stage166/code_1.png", 128, 64), getDepth()));
				add(new StageSprite(294, 103, 70, 67, getSkin("stage166/code_2.png", 128, 128), getDepth()));
			}
		};
		// The number sprites start hidden and become visible only when sprayed and the light is
		// off.
		for (StageSprite s : numbers) {
			s.setVisible(false);
			attachAndRegisterTouch(s);
		}
		attachAndRegisterTouch(showTab = new UnseenButton(138, 247, 63, 92, getDepth()));
		attachAndRegisterTouch(spray);
		attachAndRegisterTouch(sprayTouchArea);
		attachAndRegisterTouch(lightButton);
		
		attachChild(blackNight);
		sprayMark = new StageSprite(0, 0, 63, 52, getSkin("stage166/spray_mark.png", 64, 64), getDepth());
		sprayMark.setAlpha(0);
		attachChild(sprayMark);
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
			if (pSceneTouchEvent.isActionDown()) {
				if (isSelectedItem(spray)) {
					// While the spray is selected, every touch-down flashes the mark centred on
					// the finger, fading in over 0.1 s and out over 0.2 s. Earlier modifiers are
					// cleared so that quick touches restart the flash.
					sprayMark.setPosition(pSceneTouchEvent.getX() - sprayMark.getWidth() / 2, pSceneTouchEvent.getY() - sprayMark.getHeight() / 2);
					sprayMark.clearEntityModifiers();
					sprayMark.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 0.0f, 1.0f), new AlphaModifier(0.2f, 1.0f, 0.0f)));
				}
				if (!blackNight.isVisible()) {

					if (tab.isVisible()) {
						// While the keypad is open, a touch inside it is consumed even if it hits
						// no button. A touch outside only closes the keypad and falls through to
						// the checks below.
						if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							for (UnseenButton u : tab.getButtons()) {
								if (u.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
									SoundsEnum.CLICK.play();
									input += tab.getButtons().indexOf(u) + 1;
									// A wrong digit clears the whole input instead of starting a
									// new attempt: after 7 and 5, pressing 7 gives "757", which is
									// not a prefix of "7539", so input becomes empty and 7 must be
									// pressed again.
									if (!code.startsWith(input)) {
										input = "";
									}
									if (code.equals(input)) {
										SoundsEnum.SUCCESS.play();
										tab.setVisible(false);
										// Unregistering showTab stops the keypad from being
										// reopened after the code is solved.
										unregisterTouchArea(showTab);
										openDoors();
									}
									break;
								}
							}
							return true;
						} else {
							tab.setVisible(false);
						}
					}
					
					if (showTab.equals(pTouchArea)) {
						tab.setVisible(true);
						return true;
					} else if (sprayTouchArea.equals(pTouchArea) && !isInventoryItem(spray)) {
						addItem(spray);
						return true;
					} else {
						for (int i = 0; i < numbers.size(); i++) {
							if (numbers.get(i).equals(pTouchArea) && isSelectedItem(spray)) {
								numbers.get(i).setSelected(true);
								playSuccessSound();
								return true;
							}
						}
					}
				}
				if (lightButton.equals(pTouchArea) && !tab.isVisible()) {
					// Toggling the light shows sprayed numbers only in the dark and hides them
					// when the light returns; unsprayed numbers stay hidden.
					blackNight.setVisible(!blackNight.isVisible());
					for (StageSprite s : numbers) {
						if (s.isSelected()) {
							s.setVisible(blackNight.isVisible());
						}
					}
					SoundsEnum.CLICK.play();
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
}
