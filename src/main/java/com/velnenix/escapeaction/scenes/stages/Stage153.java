/*
 * Runs a keypad puzzle room: tapping a hidden hotspot shows a nine-key pad, and each key press
 * appends a digit to keyStack, which is compared against code. onAreaTouched handles opening the
 * pad and the key entry, while onSceneTouchEvent closes the pad and clears the entry when a press
 * lands outside it. Entering the whole code hides the pad, removes the hotspot's touch area and
 * calls openDoors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// Keypad: entering the code opens the door
public class Stage153 extends TopRoom {

	public Stage153(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	private CellPad cellPad;
	private UnseenButton cellButton;
	/**
	 * Digits typed so far; kept either empty or as a prefix of code.
	 */
	private String keyStack = "";
	
	private String code = "53124";
	
	@Override
	protected void initRoom() {
		stageName = "153";
		
		initSides(164, 123, 256, 512);
		
		// The pad starts hidden; its keys are its children, so their coordinates are relative to
		// the pad's corner at (0, 95).
		cellPad = new CellPad(0, 95, 261, 359, getSkin("stage" + stageName + "/device.png", 512, 512), getDepth());
		attachChild(cellPad);
		cellPad.setVisible(false);
		// Each key is registered as a touch area of this room, so presses on it reach
		// onAreaTouched below even though the key belongs to the pad.
		cellPad.registerTouch(this);
		
		cellButton = new UnseenButton(77, 202, 50, 76, getDepth());
		attachAndRegisterTouch(cellButton);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
		
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				if (cellButton.equals(pTouchArea)) {
					cellPad.setVisible(true);
					return true;
				}
				if (cellPad.isVisible()) {
					for (UnseenButton b : cellPad.getButtons()) {
						if (b.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							// A key's digit is its list position plus one: the top-left key gives
							// 1, and the first key of the middle row gives 4.
							keyStack += (cellPad.getButtons().indexOf(b) + 1);
							// A wrong digit empties the entry and is not kept as a new start: with
							// code 53124, pressing 5 then 5 gives "55", which is no prefix, so
							// keyStack becomes "" and the next key must be 5 again.
							if (!code.startsWith(keyStack)) {
								keyStack = "";
							}
							if (code.equals(keyStack)) {
								SoundsEnum.SUCCESS.play();
								cellPad.setVisible(false);
								// Removing the hotspot's touch area keeps the pad from being
								// reopened once the door is open.
								unregisterTouchArea(cellButton);
								openDoors();
							}
							return true;
						}
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try  {
			
			if (pSceneTouchEvent.isActionMove()) {
				;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				// Any press outside the pad's bounds closes it and throws away the partial entry,
				// so reopening always starts from an empty code.
				if (!cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					cellPad.setVisible(false);
					keyStack = "";
				}
			}
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	public class CellPad extends StageSprite {
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}
		public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pDepth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);
			
			// Nine keys in three rows of three, added row by row from left to right; this order
			// sets the digit each key sends.
			buttons.add(new UnseenButton(30, 49, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage153.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage153.this.getDepth()));
			
			for (UnseenButton b : buttons) {
				attachChild(b);
			}
		}
		
		public void registerTouch(TopRoom room) {
			for (UnseenButton b : buttons) {
				room.registerTouchArea(b);
			}
		}
	}
	
	@Override
	public void passLevel() {
		cellPad.hide();
		
		super.passLevel();
	}
}
