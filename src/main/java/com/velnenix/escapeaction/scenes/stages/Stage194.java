/*
 * Runs an escape room whose exit opens from a nine-key pad, with an item chain alongside it. The
 * glasses are picked up and used on the stone area, where they turn into the lens. The lens is
 * used on the grey scope to enable it, and the enabled scope, once taken and selected, reveals one
 * of four probe images per tap on their touch areas. initRoom builds every sprite and touch area,
 * onAreaTouched routes each down touch through these steps in a fixed priority order, and CellPad
 * holds the keypad buttons whose list order gives each digit.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage194 extends TopRoom {

	private StageSprite glasses;
	private UnseenButton[] probesTouchAreas;
	private StageSprite[] probes;
	private StageSprite scope;
	private StageSprite lens;

	/**
	 * Probe currently shown; while set, the next down touch outside the keypad does nothing but
	 * fade it out.
	 */
	private StageSprite currentProbe;

	/**
	 * True until the lens is used on the scope; while true the scope cannot be picked up.
	 */
	private boolean scopeDisabled;

	/**
	 * Keypad digits pile up here and are cleared only on a pass, so code only has to appear at the
	 * end of the input. For example, pressing 9,4,3,1,4,1 passes.
	 */
	private String input = "";
	private String code = "43141";
	private UnseenButton showTab;
	private CellPad tab;
	private UnseenButton stoneArea;

	public Stage194(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "194";
		initSides(149f, 167f, 256, 512, true);
		
		glasses = new StageSprite(110f, 530f, getSkin("stage" + stageName + "/glasses.png"), getDepth());
		attachAndRegisterTouch(glasses);
		
		lens = new StageSprite(0f, 0f, getSkin("stage" + stageName + "/lens.png"), getDepth());
		lens.setVisible(false);
		attachAndRegisterTouch(lens);
		
		scope = new StageSprite(356f, 380f, getSkin("stage" + stageName + "/scope.png"), getDepth());
		// The grey tint marks the scope as unusable; the ColorModifier in onAreaTouched animates
		// it back to white when the lens is applied.
		scope.setColor(0.5f, 0.5f, 0.5f);
		attachAndRegisterTouch(scope);
		scopeDisabled = true;
		
		probes = new StageSprite[4];
		for (int i=0; i<probes.length; ++i) {
			probes[i] = new StageSprite(0f, 0f, getSkin("stage" + stageName + "/"+(i+1)+".jpg"), getDepth());
			probes[i].setVisible(false);
			attachChild(probes[i]);
		}
		
		// Order matches probes, so touching area i reveals probes[i].
		probesTouchAreas = new UnseenButton[] {
			new UnseenButton(2f, 109f, 114f, 95f, getDepth()),
			new UnseenButton(4f, 255f, 114f, 95f, getDepth()),
			new UnseenButton(345f, 109f, 114f, 95f, getDepth()),
			new UnseenButton(345f, 255f, 114f, 95f, getDepth())
		};
		for (UnseenButton button: probesTouchAreas) {
			attachAndRegisterTouch(button);
		}
		
		stoneArea = new UnseenButton(4f, 511f, 91f, 56f, getDepth());
		attachAndRegisterTouch(stoneArea);
		
		// The keypad starts hidden and is opened by showTab; its buttons are registered as touch
		// areas, but presses are matched by position in onAreaTouched.
		tab = new CellPad(114f, 181f, 261f, 359f, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth());
		attachChild(tab);
		tab.setVisible(false);
		tab.registerTouch(this);
		
		showTab = new UnseenButton(194f, 66f, 64f, 80f, getDepth());
		attachAndRegisterTouch(showTab);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			// The base room gets the touch first; if it consumes it, none of this room's steps
			// run.
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pSceneTouchEvent.isActionDown()) {
				if (showTab.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					tab.setVisible(true);
					return true;
				}
				// While the keypad is open it takes every down touch: inside it, a button press or
				// nothing; outside it, the pad closes.
				if (tab.isVisible()) {
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						for (UnseenButton button: tab.getButtons()) {
							if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
								SoundsEnum.CLICK.play();
								// The digit is the button's list position plus one, so the fifth
								// button, at (98,139), appends 5.
								input += (tab.getButtons().indexOf(button) + 1);
								if (input.contains(code)) {
									input = "";
									SoundsEnum.SUCCESS.play();
									tab.setVisible(false);
									passLevel();
								}
								return true;
							}
						}
						return true;
					} else {
						tab.setVisible(false);
						return true;
					}
				} else {
					// A shown probe is dismissed with a 0.2 s fade; its visible flag stays true at
					// alpha 0, which is what passLevel checks before hiding it.
					if (currentProbe != null) {
						currentProbe.registerEntityModifier(new AlphaModifier(0.2f, 1f, 0f));
						currentProbe = null;
						return true;
					}
					
					if (glasses.equals(pTouchArea) && !isInventoryItem(glasses)) {
						addItem(glasses);
						return true;
					}
					// Works only with the glasses selected; they leave the inventory and the lens
					// takes their place.
					if (stoneArea.equals(pTouchArea) && isSelectedItem(glasses)) {
						SoundsEnum.CLICK.play();
						removeSelectedItem();
						addItem(lens);
						return true;
					}
					// If the scope is disabled and the lens is not selected, the touch falls
					// through to the probe check below.
					if (scope.equals(pTouchArea)) {
						if (scopeDisabled) {
							if (isSelectedItem(lens)) {
								SoundsEnum.CLICK.play();
								removeSelectedItem();
								scope.registerEntityModifier(
									new ColorModifier(0.2f, scope.getRed(), 1f, scope.getGreen(), 1f, scope.getBlue(), 1f));
								scopeDisabled = false;
								return true;
							}
						} else {
							if (!isInventoryItem(scope)) {
								addItem(scope);
								return true;
							}
						}
					}
					// Probes can be viewed only while the scope is the selected item.
					if (isSelectedItem(scope)) {
						for (int i=0; i<probesTouchAreas.length; ++i) {
							if (probesTouchAreas[i].equals(pTouchArea)) {
								probes[i].registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f));
								probes[i].setVisible(true);
								currentProbe = probes[i];
								return true;
							}
						}
					}
					return false;
				}
			}
		} catch (Exception e) {}
		// Reached for non-down events and when an exception was swallowed; the touch is reported
		// unhandled.
		return false;
	}
	
	/**
	 * Keypad sprite whose nine hidden buttons are attached as children, so their positions are
	 * relative to the pad; list order 1 to 9 sets the digit each one enters.
	 */
	public class CellPad extends StageSprite {

		private ArrayList<UnseenButton> buttons;

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float x, float y, float w, float h, TextureRegion textureRegion, int zIndex) {
			super(x, y, w, h, textureRegion, zIndex);
			
			buttons =  new ArrayList<UnseenButton>();
			
			buttons.add(new UnseenButton(30f, 49f, 60f, 82f, 	Stage194.this.getDepth())); //1
			buttons.add(new UnseenButton(98f, 49f, 60f, 82f, 	Stage194.this.getDepth())); //2
			buttons.add(new UnseenButton(165f, 49f, 60f, 82f, 	Stage194.this.getDepth())); //3
			buttons.add(new UnseenButton(30f, 139f, 60f, 82f, 	Stage194.this.getDepth())); //4
			buttons.add(new UnseenButton(98f, 139f, 60f, 82f, 	Stage194.this.getDepth())); //5
			buttons.add(new UnseenButton(165f, 139f, 60f, 82f, 	Stage194.this.getDepth())); //6
			buttons.add(new UnseenButton(30f, 227f, 60f, 82f, 	Stage194.this.getDepth())); //7
			buttons.add(new UnseenButton(98f, 227f, 60f, 82f, 	Stage194.this.getDepth())); //8
			buttons.add(new UnseenButton(165f, 227f, 60f, 82f, 	Stage194.this.getDepth())); //9
			
			for (UnseenButton button: buttons) {
				this.attachChild(button);
			}
		}
		
		/**
		 * Adds each button to the room's touch areas; called once from initRoom.
		 */
		public void registerTouch(TopRoom room) {
			for (UnseenButton button: buttons) {
				room.registerTouchArea(button);
			}
		}
		
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		for (StageSprite probe: probes) {
			if (probe.isVisible()) {
				probe.hide();
			}
		}
	}
}
