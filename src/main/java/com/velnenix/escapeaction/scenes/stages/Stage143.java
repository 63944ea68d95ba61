/*
 * Runs a three-barrel pouring puzzle in which a barrel's current tile index is the amount it holds
 * and its last tile index is its capacity. The first tap selects a barrel and shows its highlight.
 * A second tap on the same barrel deselects it, and a tap on another barrel pours into that one.
 * The puzzle is solved when the first two barrels in the list both reach tile 4.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage143 extends TopRoom {

	private ArrayList<StageObject> barrels;
	/**
	 * Highlights are found by the barrel's position in barrels, so the two lists must keep the
	 * same order.
	 */
	private ArrayList<StageSprite> selected;
	/**
	 * The barrel picked as the pour source, or null when none is selected.
	 */
	private StageObject currentBarrel;
	
	public Stage143(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "143";
		initSides(151,59,256,512);
		currentBarrel = null;
		barrels = new ArrayList<StageObject>(){{
			// The first barrel starts at tile 8 and the other two start at tile 0.
			add(new StageObject(303,327,178,254,getTiledSkin("stage"+stageName+"/barrel_8.png",1024,1024,3,3),8,getDepth()));
			add(new StageObject(0,309,167,220,getTiledSkin("stage"+stageName+"/barrel_5.png",512,512,3,2),0,getDepth()));
			add(new StageObject(121,425,205,175,getTiledSkin("stage"+stageName+"/barrel_3.png",512,512,2,2),0,getDepth()));
		}};
		selected =  new ArrayList<StageSprite>(){{
			add(new StageSprite(303,327,178,254,getSkin("stage"+stageName+"/barrel_8_sel.png",256,256),getDepth()));
			add(new StageSprite(0,309,167,220,getSkin("stage"+stageName+"/barrel_5_sel.png",256,256),getDepth()));
			add(new StageSprite(121,425,205,175,getSkin("stage"+stageName+"/barrel_3_sel.png",256,256),getDepth()));
		}};
		for(StageObject obj : barrels) attachAndRegisterTouch(obj);
		// Highlights start hidden and are not registered for touch, so only the barrels receive
		// area touches.
		for(StageSprite obj : selected){
			obj.setVisible(false);
			attachChild(obj);
		}
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		   if (mainScene.isDialogShowed()) return false;
		   if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
		   if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
			   
			   for(StageObject obj : barrels){
				   if(obj.equals(pTouchArea)){
					   if(currentBarrel != null){
						   if(currentBarrel.equals(obj)){
							   selected.get(barrels.indexOf(currentBarrel)).setVisible(false);
							   currentBarrel = null;
						   }
						   else{
							   // Pours only when the source is above tile 0 and the target is
							   // below its last tile.
							   if(currentBarrel.getCurrentTileIndex() > 0 && obj.getCurrentTileIndex() < obj.getTextureRegion().getTileCount() - 1){
								   // This is the room left in the target. For example, a 6-tile
								   // target at 0 gives 5, so pouring from the first barrel at 8
								   // leaves it at 3 and the target at 5. The loop stops moving
								   // units once the source reaches 0.
								   int pouringSpeed = obj.getTextureRegion().getTileCount() - 1 - obj.getCurrentTileIndex();
								   for(int i = 0; i < pouringSpeed; i++){
									   if(currentBarrel.getCurrentTileIndex() > 0){
										   obj.setCurrentTileIndex(obj.getCurrentTileIndex() + 1);
										   currentBarrel.setCurrentTileIndex(currentBarrel.getCurrentTileIndex() - 1);
									   }
								   }
								   // The win check runs only after a pour. On success the method
								   // returns without clearing currentBarrel or playing the click.
								   if(barrels.get(0).getCurrentTileIndex() == 4 && barrels.get(1).getCurrentTileIndex() == 4){
									   openDoors();
									   selected.get(barrels.indexOf(currentBarrel)).setVisible(false);
									   playSuccessSound();
									   return true;
								   }
							   }
							   // A tap on a second barrel always ends the selection, whether or
							   // not anything was poured.
							   selected.get(barrels.indexOf(currentBarrel)).setVisible(false);
							   currentBarrel = null;
						   }
					   }
					   else{
						   currentBarrel = obj;
						   selected.get(barrels.indexOf(obj)).setVisible(true);
					   }
					   SoundsEnum.playSound(SoundsEnum.CLICK);
					   return true;
				   }
			   }   
		   }
		} catch (Exception e) { }				
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try { 
			
			if (pSceneTouchEvent.isActionMove() && !isLevelComplete){

			}
			if (pSceneTouchEvent.isActionUp()){

			}
		} catch (Exception e) {
			
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
}
