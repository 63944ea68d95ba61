/*
 * Runs a saw puzzle. The saw is picked into the inventory, used on the lock to set it in place,
 * then dragged left and right across the lock. Each swing from one side zone into the other counts
 * a stroke, and the fifteenth count hides the saw and lock and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage147 extends TopRoom {

	/**
	 * These record the side zone of the last count. Both stay false until the first count, so the
	 * first entry into either zone counts.
	 */
	private boolean isLeftCompleted;
	private boolean isRightCompleted;
	private int sawCnt;
	private boolean isSawPlaced;
	private boolean isSawTouched;
	private float shiftX;
	private float leftBorder;
	private float rightBorder;
	private StageSprite lock;
	private StageSprite saw;

	
	public Stage147(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "147";
		initSides(140,104,256,512);
		isLeftCompleted = false;
		isRightCompleted = false;
		sawCnt = 0;
		isSawPlaced = false;
		isSawTouched = false;
		shiftX = 0;
		leftBorder = StagePosition.applyH(111);
		rightBorder = StagePosition.applyH(188);
		lock = new StageSprite(175,199,135,193,getSkin("stage147/lock.png",256,256),getDepth());
		saw = new StageSprite(257,560,217,56,getSkin("stage147/saw.png",256,64),getDepth());
		attachAndRegisterTouch(lock);
		attachAndRegisterTouch(saw);
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		   if (mainScene.isDialogShowed()) return false;
		   if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
		   if (pSceneTouchEvent.isActionDown()) {
			   // The placed flag and the inventory check keep the saw from being picked up again.
			   if(saw.equals(pTouchArea) && !isSawPlaced && !isInventoryItem(saw)){
				   addItem(saw);
				   return true;
			   }
			   else if(lock.equals(pTouchArea) && isSelectedItem(saw)){
				   hideSelectedItem();
				   saw.setScale(1);
				   saw.setVisible(true);
				   saw.setPosition(StagePosition.applyH(143), StagePosition.applyV(199));
				   isSawPlaced = true;
				   playSuccessSound();
				   return true;
			   }
			   else if(saw.equals(pTouchArea) && isSawPlaced){
				   isSawTouched = true;
				   // The finger's offset from the saw's left edge, so the saw does not jump under
				   // the finger.
				   shiftX = pSceneTouchEvent.getX() - saw.getX();
				   SoundsEnum.CLICK.play();
				   return true;
			   }
		   }
		} catch (Exception e) { }				
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			if(super.onSceneTouchEvent(pScene, pSceneTouchEvent)) return true;
			if (pSceneTouchEvent.isActionMove() && isSawPlaced) {
				// X is clamped between applyH(111) and applyH(188).
				if(isSawTouched) saw.setPosition(Math.max(leftBorder, Math.min(rightBorder, pSceneTouchEvent.getX() - shiftX)), saw.getY());
				// The zones are below 120 and above 167, and a zone counts only if the previous
				// count was in the other zone. For example, from the placed X of 143, dragging to
				// 115 counts 1, to 175 counts 2 and back to 115 counts 3, while moving within one
				// zone adds nothing.
				if(saw.getX()<StagePosition.applyH(120) && (isRightCompleted || (!isRightCompleted && !isLeftCompleted))){
					sawCnt++;
					isRightCompleted = false;
					isLeftCompleted = true;
				}
				if(saw.getX()>StagePosition.applyH(167) && (isLeftCompleted || (!isRightCompleted && !isLeftCompleted))){
					sawCnt++;
					isRightCompleted = true;
					isLeftCompleted = false;
				}
				// The isLevelComplete check keeps the win from firing again.
				if(sawCnt == 15 && !isLevelComplete){
					saw.hide();
					lock.hide();
					openDoors();
					playSuccessSound();
					return true;
				}
			}
			if (pSceneTouchEvent.isActionUp()) {
				isSawTouched = false;
		   }
		return false;
	}

	@Override
	public void passLevel() {
		lock.hide();
		saw.hide();
		super.passLevel();
	}
	
}
