/*
 * Runs a two-phase slider puzzle in which two LED sprites each step between ten fixed heights when
 * tapped, bouncing back at either end. onEnterFrame watches their slot indices. Once green and red
 * sit at slots 5 and 7, they are swapped for two blue sprites in the same spots, and once both
 * blue sprites sit at slot 6 the doors open. A single isAnimating flag lets only one LED move at a
 * time and keeps the check from running mid-move.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage54 extends TopRoom {
	
	/**
	 * Ten screen heights 39 units apart, from applyV(1) for slot 0 to applyV(352) for slot 9.
	 */
	private float[] positionsY;	
	/**
	 * leftLED and rightLED point at whichever pair is active; the other four fields hold the fixed
	 * sprites.
	 */
	private StageSprite rightLED, leftLED, redLED, greenLED, blueLeftLED, blueRightLED;
	/**
	 * Both indices start at 0 and carry over unchanged into the blue phase.
	 */
	private int leftLEDPositionIndex, rightLEDPositionIndex;
	/**
	 * A value of +1 moves toward higher slots and -1 toward lower ones; the sign flips at either
	 * end.
	 */
	private int leftLEDMoveDirection = 1, rightLEDMoveDirection = 1;
	private final int redFlowersNumber = 8;
	private final int blueFlowersNumber = 7;
	private final int greenFlowersNumber = 6;
	/**
	 * True while either LED is moving.
	 */
	private boolean isAnimating;
	
	
	public Stage54(GameScene aGameScene) {
		super(aGameScene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	protected void initRoom() {
		stageName = "54";
		
		initSides(127, 161, 256, 512);
		
		
		positionsY = new float[10];
		for(int i = 0; i < positionsY.length; i++){
			positionsY[i] = StagePosition.applyV(1 + i * 39);
		}
		
		
		greenLED = new StageSprite(77, 1, 50, 50, getSkin("stage"+stageName+"/green.png", 64, 64), getDepth());
		attachAndRegisterTouch(greenLED);
		redLED = new StageSprite(357, 1, 50, 50, getSkin("stage"+stageName+"/red.png", 64, 64), getDepth());
		attachAndRegisterTouch(redLED);
		
		// The blue sprites start hidden and are moved onto the green and red sprites when the
		// phase changes.
		blueLeftLED = new StageSprite(357, 1, 50, 50, getSkin("stage"+stageName+"/blue.png", 64, 64), getDepth());
		blueLeftLED.setVisible(false);
		attachAndRegisterTouch(blueLeftLED);
		blueRightLED = new StageSprite(77, 1, 50, 50, getSkin("stage"+stageName+"/blue.png", 64, 64), getDepth());
		blueRightLED.setVisible(false);
		attachAndRegisterTouch(blueRightLED);
		
		leftLED = greenLED ;
		rightLED = redLED;
		super.initRoom();
	}
	
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		try {
			if(!isAnimating) {
				// Phase one is solved with the left green LED at slot 5 and the right red LED at
				// slot 7.
				if (rightLED.equals(redLED) && leftLED.equals(greenLED)){
					if (rightLEDPositionIndex == 7 && leftLEDPositionIndex == 5){
						SoundsEnum.SUCCESS.play();
						rightLED = blueRightLED;
						leftLED = blueLeftLED;
						greenLED.setVisible(false);
						redLED.setVisible(false);
						// blueLeftLED takes the green sprite's place and blueRightLED the red
						// one's, so the new pair keeps the old positions and indices.
						blueLeftLED.setPosition(greenLED);
						blueRightLED.setPosition(redLED);
						blueLeftLED.setVisible(true);
						blueRightLED.setVisible(true);
					}
				} else if (rightLED.equals(blueRightLED) && leftLED.equals(blueLeftLED)){
					// Phase two is solved with both blue LEDs at slot 6.
					if (rightLEDPositionIndex == 6 && leftLEDPositionIndex == 6) {
						openDoors();
					}
				}
			}
		} catch (Exception e) {
			
		}
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if(mainScene.isDialogShowed()){
				return false;
			}
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {
				if(pSceneTouchEvent.isActionDown()) {
					if(leftLED.equals(pTouchArea) && !isAnimating){
						SoundsEnum.CLICK.play();
						// step one position; reverse direction at either end
						int index = leftLEDPositionIndex + leftLEDMoveDirection;
						// Example: at slot 9 with direction +1 the target is 10, so the direction
						// flips to -1 and the LED goes to slot 8.
						if(positionsY.length -1 < index || index < 0){
							leftLEDMoveDirection *= -1;
							index = leftLEDPositionIndex + leftLEDMoveDirection;
						}
						isAnimating = true;
						final int finalIndex = index;
						// The left index is stored when the move finishes, while the right index
						// below is stored before the move starts; both are settled by the time
						// isAnimating clears and onEnterFrame checks them.
						leftLED.registerEntityModifier(new MoveYModifier(0.2f,
								leftLED.getY(), positionsY[index], new
								EntityModifierListenerAdapter(){

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										leftLEDPositionIndex = finalIndex;
										isAnimating = false;
									}
									
								}));		
						return true;
					} else if(rightLED.equals(pTouchArea) && !isAnimating) {
						SoundsEnum.CLICK.play();
						int index = rightLEDPositionIndex + rightLEDMoveDirection;
						if(positionsY.length -1 < index || index < 0){
							rightLEDMoveDirection *= -1;
							index = rightLEDPositionIndex + rightLEDMoveDirection;
						}
						isAnimating = true;
						
						rightLEDPositionIndex = index;
						rightLED.registerEntityModifier(new MoveYModifier(0.2f,
								rightLED.getY(), positionsY[index], new
								EntityModifierListenerAdapter(){

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										isAnimating = false;								
									}
									
								}));		
						return true;
					}
				}
				
			}
		} catch(Exception e) {
		}
		return false;
	}
	
	
	public void passLevel() {
		// Defers entirely to TopRoom.
		super.passLevel();
	}

}
