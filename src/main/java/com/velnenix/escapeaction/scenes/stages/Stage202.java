/*
 * Runs an escape room stage where a full-screen start picture covers the room until the device is
 * shaken, and a hidden hotspot opens a nine-key pad. Key presses accumulate into input, and once
 * input contains the code the pad closes and the level is passed. initRoom builds the sprites and
 * the pad, onEnterFrame watches the shake flag, and onAreaTouched routes each touch-down either to
 * the hotspot or to the pad.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage202 extends TopRoom 
{
	private StageSprite start;
	private CellPad tab;
	private UnseenButton showTab;
	
	
	public Stage202(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	
	}
	
	@Override
	protected void initRoom() {
		stageName = "202";
		initSides(169, 154, 512, 512, true);
		
		
		// The start picture covers the whole 480 by 600 view from the origin, and passLevel hides
		// it too, so it is gone after passing even without a shake.
		attachChild(start = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/start.jpg", 512, 1024), getDepth()));
		
		tab = new CellPad(123, 80, 261, 359, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth());
		tab.setVisible(false);
		// The keys are attached to the pad for drawing but registered as touch areas with the
		// room, so their presses arrive in this room's onAreaTouched.
		tab.registerTouch(this);
		attachChild(tab);
		
		
		attachAndRegisterTouch(showTab = new UnseenButton(368, 243, 57, 87, getDepth()));
		
		
		
		super.initRoom();
		
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		// hide the start picture once the device has been shaken
		if (Constants.IS_SHAKE && start.isVisible()) {
			start.setVisible(false);
		}
		
	}
	
	/**
	 * Collects every digit pressed and is never trimmed here; success is tested with contains, so
	 * stray presses before the code do not block it.
	 */
	private String input = "";
	private String code = "51374";
	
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
				
				if (showTab.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					tab.setVisible(true);
					return true;
				}
				
				if (tab.isVisible()) {
					
					// A touch inside the open pad is consumed even if it misses every key, while a
					// touch anywhere else closes the pad.
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						for (UnseenButton button:tab.getButtons()) {
							if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
								SoundsEnum.CLICK.play();
								// Keys are numbered from 1 in the order they were added, so the
								// top-left key appends 1 and the first key of the middle row
								// appends 4.
								input += tab.getButtons().indexOf(button) + 1;
								if (input.contains(code)) {
									SoundsEnum.SUCCESS.play();
									tab.setVisible(false);
									passLevel();
								}
							
								// Stops at the first key hit, so one touch appends at most one
								// digit.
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
	
	@Override
	public void passLevel() {
		start.hide();
		super.passLevel();
	}
	
	public class CellPad extends StageSprite {

		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int depth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, depth);

			// Three rows of three keys, placed relative to the pad at x 30, 98 and 165 and y 49,
			// 139 and 227; their insertion order sets each key's digit.
			buttons.add(new UnseenButton(30, 49, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage202.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage202.this.getDepth()));
			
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
