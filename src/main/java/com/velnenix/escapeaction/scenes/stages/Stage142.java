/*
 * Runs a keypad code puzzle: a hidden button reveals a pad of nine buttons worth 1 to 9 row by
 * row, each press extends a typed sequence, and the sequence is cleared the moment it is no longer
 * a prefix of the code. A complete match plays a success sound, hides the pad, removes the opening
 * button and opens the doors. A press anywhere outside the pad hides it and drops partial input.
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

public class Stage142 extends TopRoom {
	private UnseenButton cellButton;
	private CellPad cellPad;
	private String keyStack = "";
	/**
	 * Read on the pad as middle row right, bottom right, bottom middle twice, then top middle.
	 */
	private String code = "69882";

	public Stage142(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "142";
		initSides(155, 135, 256, 512);
		
		cellPad = new CellPad(0, 95, 261, 359, getSkin("stage" + stageName + "/device.png", 512, 512), getDepth());
		attachChild(cellPad);
		cellPad.setVisible(false);
		cellPad.registerTouch(this);
		
		cellButton = new UnseenButton(79, 202, 50, 76, getDepth());
		attachAndRegisterTouch(cellButton);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
			
			if (pSceneTouchEvent.isActionDown()) {
				if (cellButton.equals(pTouchArea)) {
					cellPad.setVisible(true);
					
					return true;
				}
				
				if (cellPad.isVisible()) {
					for (UnseenButton button : cellPad.getButtons()) {
						if (button.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							// Index plus one gives the button's number, so buttons 0 to 8 stand
							// for digits 1 to 9.
							keyStack += cellPad.getButtons().indexOf(button) + 1;
							// A mismatch wipes the sequence including the current press: after 6,
							// 9, typing 9 leaves it empty, so the next press starts over.
							if (!code.startsWith(keyStack)) keyStack = "";
							if (code.equals(keyStack)) {
								SoundsEnum.SUCCESS.play();
								cellPad.setVisible(false);
								// Removing the opening button keeps the solved pad from
								// reappearing.
								unregisterTouchArea(cellButton);
								openDoors();
							}
						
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
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionMove();
			// Only a press outside the pad's bounds hides it and resets the typed digits; the
			// event is always passed on to super.
			if (pSceneTouchEvent.isActionDown() && !cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				cellPad.setVisible(false);
				keyStack = "";
			}
		} catch (Exception e) {
			
		}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		cellPad.hide();
		
		super.passLevel();
	}
	
	public class CellPad extends StageSprite {
		/**
		 * Nine buttons laid out three per row in pad coordinates.
		 */
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}
		
		
		public CellPad(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int depth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
			
			buttons.add(new UnseenButton(30, 49, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage142.this.getDepth()));
			
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage142.this.getDepth()));
			
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage142.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage142.this.getDepth()));
			
			for (UnseenButton button : buttons) {
				attachChild(button);
			}
		}
		
		/**
		 * Buttons are children of the pad, so they are registered on the room separately to
		 * receive touches.
		 */
		public void registerTouch(TopRoom scene) {
			for (UnseenButton button : buttons) {
				scene.registerTouchArea(button);
			}
		}
	}
}
