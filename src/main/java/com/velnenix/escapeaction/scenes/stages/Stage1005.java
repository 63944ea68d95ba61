/*
 * Runs a room in which a broom sweeps away cobwebs and a hidden keypad takes a five-digit code
 * that passes the level. Tapping an invisible hotspot opens the keypad. Its nine invisible buttons
 * append digits 1 to 9 to an input string, and the level passes once that string contains the
 * code. Dragging across a web while the broom is the selected item fades that web step by step and
 * then removes it.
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

public class Stage1005 extends TopRoom{
	
	private ArrayList<StageSprite> webs;

	private StageSprite broom;
	private UnseenButton showTab;
	private CellPad tab;

	/**
	 * Digits are only appended and never cleared, so wrong presses before a correct sequence still
	 * let the code match.
	 */
	private String input = "";
	private String code = "63951";

	public Stage1005(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "1005";
		initSides(132, 130, 512, 512, true);

		webs = new ArrayList<StageSprite>();

		// Each of the five webs is its own touch area, so sweeping one fades only that web.
		webs.add(new StageSprite(0, 28, getSkin("stage" + stageName + "/web_1.png", 256, 256), getDepth()));
		webs.add(new StageSprite(179, 0, getSkin("stage" + stageName + "/web_3.png", 256, 256), getDepth()));
		webs.add(new StageSprite(303, 45, getSkin("stage" + stageName + "/web_5.png", 256, 256), getDepth()));
		webs.add(new StageSprite(356, 52, getSkin("stage" + stageName + "/web_6.png", 256, 512), getDepth()));
		webs.add(new StageSprite(69, 0, getSkin("stage" + stageName + "/web_9.png", 256, 256), getDepth()));
		
		for (StageSprite web : webs) {
			attachAndRegisterTouch(web);
		}
		
		// A tap on the broom puts it into the inventory; it must be selected there before it can
		// sweep.
		attachAndRegisterTouch(broom = new StageSprite(377, 270, getSkin("stage" + stageName + "/broom.png", 128, 256), getDepth()));
		

		// The keypad stays hidden until showTab is tapped; its buttons are registered on this
		// stage so that touches inside it reach onAreaTouched.
		attachChild(tab = new CellPad(2, 183, 261, 359, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth()));
		tab.setVisible(false);
		tab.registerTouch(this);
		
		attachAndRegisterTouch(showTab = new UnseenButton(95, 318, 54, 68, getDepth()));
		super.initRoom();
	}

	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();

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
    			// Press events are checked in this order: broom, keypad hotspot, then the open
    			// keypad.
    			if (broom.equals(pTouchArea)) {
    				addItem(broom);
    				return true;
    			}
    			else if (showTab.equals(pTouchArea)) {
    				SoundsEnum.CLICK.play();
    				tab.setVisible(true);
    				return true;
    			}
    			else if (tab.isVisible()) {
    				// A tap inside the open keypad looks for the button under the finger using
    				// scene coordinates, and the tap is consumed even if no button is hit.
    				if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
    					for (UnseenButton button : tab.getButtons()) {
    						if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
    							SoundsEnum.CLICK.play();
    							// The button at index i appends i+1; for example, index 5 (first
    							// row counted as 0, third column of the second row) appends "6".
    							input += tab.getButtons().indexOf(button) + 1;
    							// For example, the input "1263951" contains "63951", so the level
    							// passes.
    							if (input.contains(code)) {
    								SoundsEnum.SUCCESS.play();
    								tab.setVisible(false);
        	    					passLevel();
        	    					mainScene.getInventory().clearItems();
    							}
    							break;
    						}
    					}
    					return true;
    				} else {
    					tab.setVisible(false);
    					return true;
    				}
    			}
    		}
    		// Sweeping a web with the broom fades it out until it is removed
    		for (final StageSprite web : webs) {
    			// Only move events count, and only while the broom is the selected item and the
    			// web is the touched area.
    			if (pSceneTouchEvent.isActionMove() && isSelectedItem(broom) && web.equals(pTouchArea)) {
    				// Each move lowers alpha by 0.01, so a web at full opacity needs about 100
    				// moves; the clamp at 0 keeps the equality check below reachable despite
    				// inexact float steps.
    				web.setAlpha(Math.max(0, web.getAlpha() - 0.01f));
    				if (web.getAlpha() == 0) {
						// Detaching is deferred to the update thread instead of happening inside
						// touch handling.
						Constants.defaultEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mainScene.detachChild(web);
			    				mainScene.unregisterTouchArea(web);
							}
						});
    				}
    				// Stops at the first swept web.
    				return true;
    			}
    		}
    	}  catch (Exception e) {}
		// Returned for touches that are not handled and when an exception is swallowed.
		return false;
	};



	
	/**
	 * Keypad sprite holding nine 60x82 invisible buttons in a 3x3 grid, with columns at x
	 * 30/98/165 and rows at y 49/139/227. The buttons are attached as children so they move with
	 * the pad, and their list order gives the digits 1 to 9.
	 */
	public class CellPad extends StageSprite {
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();

		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}
		
		public CellPad(float pX, float pY, float width, float height, TextureRegion pTextureRegion, int zIndex) {
			super(pX, pY, width, height, pTextureRegion, zIndex);

			buttons.add(new UnseenButton(30, 49, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage1005.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage1005.this.getDepth()));
			
			for (UnseenButton button : buttons) {
				attachChild(button);
			}
		}
		
		/**
		 * Attaching the buttons does not register them for touch, so the owning stage must call
		 * this after creating the pad.
		 */
		public void registerTouch(TopRoom stage) {
			for (UnseenButton button : buttons) {
				stage.registerTouchArea(button);
			}
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
}
