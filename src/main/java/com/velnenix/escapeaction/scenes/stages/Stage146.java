/*
 * Runs a drag puzzle in which a body sprite starts low in the room, rises when a device shake is
 * flagged, and must then be dragged upward to the top. After the shake, a touch-down on the body
 * starts the drag and move events raise it. Reaching the top locks the body in place, slides the
 * body and head sideways and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage146 extends TopRoom {

	private boolean isShaked;
	private boolean isBodyMoved;
	private boolean isGameFinish;
	private StageSprite body;
	private StageSprite head;
	/**
	 * The finger's vertical offset from the body's top at touch-down, so the body does not jump to
	 * the finger while dragging.
	 */
	private float shiftY;
	
	public Stage146(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "146";
		initSides(54,139,256,512);
		isShaked = false;
		isBodyMoved = false;
		isGameFinish = false;
		shiftY = 0;
		body = new StageSprite(124,600,163,415,getSkin("stage146/body.png",256,512),getDepth());
		head = new StageSprite(161,9,63,74,getSkin("stage146/head.png",64,128),getDepth());
		attachAndRegisterTouch(body);
		attachAndRegisterTouch(head);
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		// Checked every frame, but the rise starts only once because isShaked is then set.
		if(Constants.IS_SHAKE && !isShaked){
			body.registerEntityModifier(new MoveYModifier(0.5f, body.getY(), StagePosition.applyV(517)));
			isShaked = true;
		}
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		   if (mainScene.isDialogShowed()) return false;
		   if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
		   if (pSceneTouchEvent.isActionDown()) {
			   // Touches on the body before the shake are ignored.
			   if(body.equals(pTouchArea) && isShaked){
				   shiftY = pSceneTouchEvent.getY() - body.getY();
				   SoundsEnum.CLICK.play();
				   isBodyMoved = true;
				   return true;
			   }
		   }
		} catch (Exception e) { }				
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			if(super.onSceneTouchEvent(pScene, pSceneTouchEvent)) return true;
			if (pSceneTouchEvent.isActionMove() && !isGameFinish) {
				if(isBodyMoved){
					// A move is accepted only if the new top is below applyV(70) on screen and
					// above the current top, so the body can only go up.
					if(pSceneTouchEvent.getY()-shiftY>StagePosition.applyV(70) && pSceneTouchEvent.getY()-shiftY<body.getY()) body.setPosition(body.getX(), pSceneTouchEvent.getY()-shiftY);
					// For example, a move that puts the top at 72 passes the check above, is less
					// than 75, and is snapped to 75, which ends the game.
					if(body.getY()<StagePosition.applyV(75)){
						body.setPosition(body.getX(), StagePosition.applyV(75));
						isGameFinish = true;
						isBodyMoved = false;
						head.registerEntityModifier(new MoveXModifier(0.3f, head.getX(), head.getX() + StagePosition.applyH(167)));
						body.registerEntityModifier(new MoveXModifier(0.3f, body.getX(), body.getX() + StagePosition.applyH(167)));
						openDoors();
						playSuccessSound();
						return true;
					}
				}
			}
			if (pSceneTouchEvent.isActionUp()) {
				isBodyMoved = false;
		   }
		return false;
	}

	@Override
	public void passLevel() {
		body.hide();
		super.passLevel();
	}
	
}
