/*
 * Shows a nine-key pad when a hidden button in the room is tapped, and checks the digits typed on
 * it against a fixed code. Each key press appends its digit and a wrong prefix clears the entry. A
 * full match hides the pad, disables the button that opens it and opens the doors. Any touch-down
 * outside the pad's bounds hides it and clears the entry.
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

public class Stage144 extends TopRoom {

	private CellPad cellPad;
	private UnseenButton cellButton;
	/**
	 * Digits typed so far; this is always empty or a prefix of code.
	 */
	private String keyStack = "";
	private String code = "5226";
	
	public Stage144(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}	
	
	@Override
	protected void initRoom() {
		stageName = "144";
		initSides(98,136,256,512);
		cellPad = new CellPad(0,95,261,359,getSkin("stage"+stageName+"/device.png",512,512),getDepth());
		cellPad.setVisible(false);
		attachChild(cellPad);
		cellPad.registerTouch(this);
		cellButton = new UnseenButton(22,175,50,76,getDepth());
		attachAndRegisterTouch(cellButton);
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		   if (mainScene.isDialogShowed()) return false;
		   if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
		   if (pSceneTouchEvent.isActionDown()) {
			   if(cellButton.equals(pTouchArea)){
				   cellPad.setVisible(true);
				   return true;
			   }	   
			   else if(cellPad.isVisible()){
				   // The pad keys stay registered as touch areas, so this visibility check is what
				   // keeps them inert while the pad is hidden.
				   for(UnseenButton button : cellPad.getButtons()){
					   if(button.equals(pTouchArea)){
						   SoundsEnum.CLICK.play();
						   // Keys are added in row order, so list index 0 to 8 gives the digits 1
						   // to 9.
						   keyStack += cellPad.getButtons().indexOf(button) + 1;
						   // A digit that breaks the prefix clears the whole entry, including that
						   // digit, so the next press starts a fresh attempt rather than counting
						   // as its first digit.
						   if(!code.startsWith(keyStack)) keyStack = "";
						   if(code.equals(keyStack)){
							   SoundsEnum.SUCCESS.play();
							   cellPad.setVisible(false);
							   // Unregistering the opener keeps the pad from being shown again
							   // after success.
							   unregisterTouchArea(cellButton);
							   openDoors();
						   }
						   return true;
					   }
				   }
			   }
		   }
		} catch (Exception e) { }				
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try { 
			if(pSceneTouchEvent.isActionDown()){
				if(!cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					cellPad.setVisible(false);
					keyStack = "";
				}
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
	
	/**
	 * Pad image holding a 3x3 grid of invisible key buttons attached as children, so their
	 * positions are in the pad's own coordinates. The room must call registerTouch after creating
	 * the pad, because the keys get touches only once they are registered with the room.
	 */
	public class CellPad extends StageSprite{
		
		private ArrayList<UnseenButton> buttons;
		
		public ArrayList<UnseenButton> getButtons(){
			return buttons;
		}
		
		public CellPad(float pX, float pY, float pWidth, float pHeight,	
				TextureRegion pTextureRegion, int depth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
			buttons = new ArrayList<UnseenButton>();
			buttons.add(new UnseenButton(30,49,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(98,49,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(165,49,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(30,139,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(98,139,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(165,139,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(30,227,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(98,227,60,82,Stage144.this.getDepth()));
			buttons.add(new UnseenButton(165,227,60,82,Stage144.this.getDepth()));
			for(UnseenButton button : buttons) attachChild(button);
		}
		
		public void registerTouch(TopRoom room){
			for(UnseenButton button : buttons) room.registerTouchArea(button);
		}
		
	}
}
