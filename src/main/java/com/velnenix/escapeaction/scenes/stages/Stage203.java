/*
 * Runs a stage where a hidden hotspot opens a twelve-key pad. Key labels accumulate into input
 * until it contains the code; then input is cleared, the pad closes and the level is passed.
 * initRoom builds the pad and the hotspot, and onAreaTouched sends each touch-down to the hotspot
 * or to a pad key, or closes the pad when the touch lands outside it.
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

public class Stage203 extends TopRoom 
{
	private CellPad tab;
	private UnseenButton showTab;
	
	
	public Stage203(GameScene scene) 
	{
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	
	}
	
	@Override
	protected void initRoom() {
		stageName = "203";
		initSides(109, 137, 512, 512, true);
		
		
		
		// The pad starts one pixel left of the origin, and its keys are registered with the room
		// so their touches arrive in onAreaTouched.
		tab = new CellPad(-1, 127, 261, 359, getSkin("stage" + stageName + "/code.png", 256, 512), getDepth());
		tab.setVisible(false);
		tab.registerTouch(this);
		attachChild(tab);
		
		
		attachAndRegisterTouch(showTab = new UnseenButton(79, 242, 46, 66, getDepth()));
		
		
		
		super.initRoom();
		
	}
	
	/**
	 * Adds nothing to the base per-frame behaviour.
	 */
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		
	}
	
	private String input = "";
	/**
	 * input grows until the code is matched and is tested with contains, so the code still counts
	 * after stray presses, e.g. "71459259200".
	 */
	private String code = "1459259200";
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		try 
		{
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
				
			}
			if (pSceneTouchEvent.isActionDown()) {
				
				// The hotspot is checked first, so a touch reported on it only opens the pad and
				// appends nothing.
				if (showTab.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					tab.setVisible(true);
					return true;
				}
				
				if (tab.isVisible()) {
					
					// Touches inside the open pad are consumed even when they miss every key,
					// while touches outside close it.
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						for (UnseenButton button:tab.getButtons()) {
							if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
								SoundsEnum.CLICK.play();
								input += button.getData();
								if (input.contains(code)) {
									// Clearing input means a reopened pad starts from an empty
									// entry, so the old match cannot fire passLevel again on the
									// next key.
									input = "";
									SoundsEnum.SUCCESS.play();
									tab.setVisible(false);
									passLevel();
								}
							
								// Only the first key hit by the touch appends its label.
								break;
							}
						}
						return true;
					}
					else {
						tab.setVisible(false);
						return true;
					}
					
					
				}
				
			}
		}
		catch (Exception e) {
		}
		
		return false;
	}
	
	public class CellPad extends StageSprite {

		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int depth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, depth);

			// Four rows of three keys at pad-relative x 12, 94 and 175 and y 22, 101, 183 and 266.
			// Digits 1 to 9 fill the first three rows and the last row is dash, 0, dash. A dash
			// can enter input, but the code contains none.
			buttons.add(new UnseenButton(12, 22, 61, 61, Stage203.this.getDepth(), "1"));
			buttons.add(new UnseenButton(94, 22, 61, 61, Stage203.this.getDepth(), "2"));
			buttons.add(new UnseenButton(175, 22, 61, 61, Stage203.this.getDepth(), "3"));
			buttons.add(new UnseenButton(12, 101, 61, 61, Stage203.this.getDepth(), "4"));
			buttons.add(new UnseenButton(94, 101, 61, 61, Stage203.this.getDepth(), "5"));
			buttons.add(new UnseenButton(175, 101, 61, 61, Stage203.this.getDepth(), "6"));
			buttons.add(new UnseenButton(12, 183, 61, 61, Stage203.this.getDepth(), "7"));
			buttons.add(new UnseenButton(94, 183, 61, 61, Stage203.this.getDepth(), "8"));
			buttons.add(new UnseenButton(175, 183, 61, 61, Stage203.this.getDepth(), "9"));
			buttons.add(new UnseenButton(12, 266, 61, 61, Stage203.this.getDepth(), "-"));
			buttons.add(new UnseenButton(94, 266, 61, 61, Stage203.this.getDepth(), "0"));
			buttons.add(new UnseenButton(175, 266, 61, 61, Stage203.this.getDepth(), "-"));
			
			
			for (UnseenButton button:buttons) {
				attachChild(button);
			}

		}

		public void registerTouch(TopRoom room) {
			for (UnseenButton button : buttons) {
				room.registerTouchArea(button);
			}
		}
		

		
	}
	

}
