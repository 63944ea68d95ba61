/*
 * Runs a balloon puzzle: tapping the box puts a balloon into the inventory, using it on the pump
 * places it there at half size, and pressing the pump again inflates it each frame. Releasing the
 * touch, or reaching full size, launches the balloon in a leftward arc whose length grows with its
 * size while it shrinks away over 2.5 seconds. If the arc ends on the small button away from the
 * pump, the level passes; once the shrink ends the box can be tapped again.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage191 extends TopRoom {
	private StageSprite balloon;
	
	private UnseenButton pumpButton, balloonBox, button;
	
	private boolean isPumpPressed = false;
	private boolean isBalloonFlying = false;
	private float scaleStep = 0.05f;
	private float scaleDownStep = 0.01f;
	private float balloonPumpX = 358;
	private float balloonPumpY = 373;
	private float angleStep = 47;
	private float balloonButtonY = 400;
	/**
	 * Cleared when a balloon is taken from the box and set again only when a flight's shrink
	 * finishes, so only one balloon is in play at a time.
	 */
	private boolean isCanTap = true;
	
	public Stage191(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	@Override
	protected void initRoom() {
		super.stageName = "191";
		initSides(162, 157, 256, 512, true);
		
		attachAndRegisterTouch(balloonBox = new UnseenButton(7, 395, 143, 93, getDepth()));
		
		attachAndRegisterTouch(balloon = new StageSprite(0, 0, 105, 105, getSkin("stage" + stageName + "/sphere.png", 128, 128), getDepth()));
		balloon.setVisible(false);
		
		attachAndRegisterTouch(pumpButton = new UnseenButton(320, 455, 160, 180, getDepth()));
		attachAndRegisterTouch(button = new UnseenButton(95, 493, 60, 25, getDepth()));
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		if (isPumpPressed) {
			balloon.setScale(balloon.getScaleX()+scaleStep);
			// Scale climbs by 0.05 per frame from 0.5, so full size comes after about ten frames;
			// it is then capped at 1 and the flight starts without waiting for release.
			if (balloon.getScaleX() >= 1) {
				isPumpPressed = false;	
				balloon.setScale(1);
				moveBalloon();
			}
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)
					) return true;

			if (pSceneTouchEvent.isActionDown()) {
				
				if (balloonBox.equals(pTouchArea) && !isInventoryItem(balloon) && isCanTap) {
					isCanTap = false;
					balloon.setScale(1);
					balloon.setScaleCenter(balloon.getWidth()/2, balloon.getHeight()/2);
					addItem(balloon);
					return true;
				}
				
				if (pumpButton.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					//place balloon to pump on start playing with balloon
					if (isSelectedItem(balloon)) {
						hideSelectedItem();
						balloon.setVisible(true);
						// Scaling from the bottom-middle keeps the balloon's lower edge in place
						// as it grows.
						balloon.setScaleCenter(balloon.getWidth()/2, balloon.getHeight());
						balloon.setScale(0.5f);
						balloon.setPosition(StagePosition.applyH(balloonPumpX), StagePosition.applyV(balloonPumpY));
						return true;
					}
					else if (balloon.getX() == StagePosition.applyH(balloonPumpX) && balloon.getY() == StagePosition.applyV(balloonPumpY)){
						isPumpPressed = true;
						return true;
					}
				}

			}
			
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionUp()) {
				// onEnterFrame clears isPumpPressed when it launches at full size, so a later
				// release does not start a second flight.
				if (isPumpPressed) moveBalloon();
				isPumpPressed = false;
			}
			
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	private void moveBalloon() {
		// The horizontal step l comes from the current scale: at scale 1 it is 5*47 = 235 before
		// StagePosition, and at the starting 0.5 it is 0, so an uninflated balloon rises and falls
		// in place.
		float l = StagePosition.applyH(getStepX(balloon.getScaleX()));
		balloon.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1, balloon.getX(), balloon.getX()-l, balloon.getY(), 0),
				new MoveModifier(1, balloon.getX()-l, balloon.getX()-l*2, 0, StagePosition.applyV(balloonButtonY), new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {}
					
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The x test rejects a flight of length 0, where the balloon lands back on
						// its placing spot.
						if (balloon.collidesWith(button) && balloon.getX() != StagePosition.applyH(balloonPumpX)) passLevel();
					}
				})));
		// This runs alongside the 2-second move, so the balloon is still shrinking when the
		// collision test runs.
		balloon.registerEntityModifier(new ScaleModifier(2.5f, balloon.getScaleX(), 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				isBalloonFlying = true;
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				isBalloonFlying = false;
				isCanTap = true;
			}
		}));
	}
	
	private float getStepX(float scale) {
		return (5-Math.round(10*(1-scale)%10))*angleStep;
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
	
}
