/*
 * Runs a three-step room puzzle. First, the hammer is picked up and used to break the tiles with
 * three taps. That uncovers a handle, which can be picked up and attached to the wall, and
 * attaching it slides the clock strip into view. onSceneTouchEvent then turns the attached handle
 * around a fixed pivot and keeps a running net count of full turns. Each release of the handle
 * calls checkWin, which compares that count with the next target in rotationStates. The game-over
 * flag set by passLevel stops both touch handlers from acting.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage177 extends TopRoom {

	/**
	 * These are targets for the running net turn count, not per-step counts, because a match does
	 * not reset numberOfRotations. So 2, 7, 0, 4, 10 means two turns forward, five more forward,
	 * seven back, four forward, then six forward. The same index also selects the clock overlay to
	 * light.
	 */
	private int[] rotationStates = {2, 7, 0, 4, 10};
	private int currentRotationState = 0;
	private boolean isGameOver = false;
	private boolean handlerCaptured;
	/**
	 * Handle angle from the last move, in the range (0, 360]. It is 0 only before the first move,
	 * and the crossing check relies on that to skip its first comparison.
	 */
	private float previousAngle = 0;
	private float numberOfRotations = 0;
	private int hammerHitsCounter;
	private int hammerHitsToBreakTiles = 3;
	
	private StageSprite hammer;
	private StageSprite handler;
	private StageSprite handlerAttached;
	private StageSprite[] clockOverlays;
	private StageSprite clocks;
	private StageSprite tiles;
	private StageSprite tilesWrecked;
	
	private UnseenButton handlerAttachArea;
	private PointF handlerPivot;
	
	public Stage177(GameScene s) {
		super(s);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		
		stageName = "177";
		
		initSides(154, 109, 256, 512, true);
		
		hammer = new StageSprite(0, 508, 130, 118, getSkin("stage" + stageName + "/hammer.png", 256, 128), getDepth());
		attachAndRegisterTouch(hammer);
		
		handler = new StageSprite(55, 239, 79, 90, getSkin("stage" + stageName + "/z_stick.png", 128, 128), getDepth());
		attachAndRegisterTouch(handler);
		
		handlerAttached = new StageSprite(225, 168, 27, 102, getSkin("stage" + stageName + "/handler.png", 32, 128), getDepth());
		// The pivot sits 6 scaled units above the sprite's bottom edge, so the handle swings
		// around its base.
		handlerAttached.setRotationCenter(handlerAttached.getWidth()/2, handlerAttached.getHeight() - StagePosition.applyV(6));
		handlerAttached.setVisible(false);
		attachAndRegisterTouch(handlerAttached);
		
		tiles = new StageSprite(0, 224, 143, 105, getSkin("stage" + stageName + "/tile_on.jpg", 256, 128), getDepth());
		attachAndRegisterTouch(tiles);
		
		tilesWrecked = new StageSprite(0, 424, 192, 96, getSkin("stage" + stageName + "/tile_crashed.jpg", 256, 128), getDepth());
		tilesWrecked.setVisible(false);
		attachAndRegisterTouch(tilesWrecked);
		
		clocks = new StageSprite(3, -200, 475, 164, getSkin("stage" + stageName + "/clocks.png", 512, 256), getDepth());
		attachChild(clocks);
		
		clockOverlays = new StageSprite[5];
		
		for (int i = 0; i < clockOverlays.length; i++) {
			// Overlays are 94 wide and start 95 apart, so each one covers one of the five clock
			// faces from left to right.
			clockOverlays[i] = new StageSprite(3 + i*95, 70, 94, 94, getSkin("stage" + stageName + "/gradient.png", 128, 128), getDepth());
			clockOverlays[i].setVisible(false);
			clockOverlays[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			attachChild(clockOverlays[i]);
		}
		
		// areas
		handlerAttachArea = new UnseenButton(194, 217, 90, 90, getDepth());
		attachAndRegisterTouch(handlerAttachArea);
		
		// presets
		handlerPivot = new PointF(StagePosition.applyH(239), StagePosition.applyV(264));
		
		super.initRoom();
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
			
			if (!isGameOver && pSceneTouchEvent.isActionDown()) {
				if (hammer.equals(pTouchArea)) {
					if (!isInventoryItem(hammer)) {
						addItem(hammer);
						return true;
					}
				} else if (tiles.equals(pTouchArea) && tiles.isVisible()) {
					// Taps count only while the hammer is the selected item. On the third tap the
					// intact tiles are swapped for the wrecked ones.
					if (isSelectedItem(hammer)) {
						SoundsEnum.CLICK.play();
						
						hammerHitsCounter++;
						if (hammerHitsCounter == hammerHitsToBreakTiles) {
							tiles.setVisible(false);
							tilesWrecked.setVisible(true);
						}
						
						return true;
					}
				} else if (handler.equals(pTouchArea) && !isInventoryItem(handler) && !tiles.isVisible()) {
					addItem(handler);
					return true;
				} else if (handlerAttachArea.equals(pTouchArea)) {
					if (isSelectedItem(handler)) {
						SoundsEnum.CLICK.play();
						removeSelectedItem();
						handlerAttached.setVisible(true);
						showClocks();
						return true;
					}
				}
			}
			
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pScene, pSceneTouchEvent)) {
			return true;
		}
		
		float angle, currentAngle;
		if (!isGameOver) {
			if (pSceneTouchEvent.isActionDown()) {
				// The handle is captured only by a press inside the visible attached handle. The
				// move and up branches do nothing unless it has been captured.
				if (handlerAttached.isVisible() && handlerAttached.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					SoundsEnum.CLICK.play();
					handlerCaptured = true;
					return true;
				}
			} else if (pSceneTouchEvent.isActionUp() && handlerCaptured) {
				// Each release of the handle runs the check. A release that does not match resets all
				// progress.
				handlerCaptured = false;
				checkWin();
			} else if (pSceneTouchEvent.isActionMove() && handlerCaptured) {
				// atan2 gives -180 to 180 degrees, and adding 90 puts zero straight up from the
				// pivot. For example, a pointer directly right of the pivot gives 0 + 90 = 90. A
				// pointer directly above gives -90 + 90 = 0, which is not above zero, so it
				// becomes 360.
				angle = (float)Math.atan2((pSceneTouchEvent.getY() - handlerPivot.y), (pSceneTouchEvent.getX() - handlerPivot.x));
			    if (MathUtils.radToDeg(angle) + 90 <= 0) {
			    	currentAngle = MathUtils.radToDeg(angle) + 90 + 360;
			    } else {
			    	currentAngle = MathUtils.radToDeg(angle) + 90;
			    }
			    
			    // a jump of more than half a turn means the handle crossed the zero angle
			    if (previousAngle != 0 && Math.abs(previousAngle - currentAngle) > 180) {
			    	// Example: going from 350 to 10 gives a difference of 340. Since previous is
			    	// larger, that is a clockwise pass over the top and adds a turn. Going from 10
			    	// to 350 subtracts one.
			    	if (previousAngle < currentAngle) {
			    		numberOfRotations--;
			    	} else {
			    		numberOfRotations++;
			    	}				    	
			    }
			    
			    Log.i(getClass().getName(), "numberOfRotations = " + numberOfRotations);
			    
			    handlerAttached.setRotation(currentAngle);			    
			    previousAngle = currentAngle;
				
			}
		}
		
		return false;
	}
	
	private void checkWin() {
		// numberOfRotations only changes in whole steps from 0, so comparing it with the int
		// target is exact.
		if (numberOfRotations == rotationStates[currentRotationState]) {
			SoundsEnum.SUCCESS.play();
			
			// Clearing first stops any modifier still running on this overlay, so the new fade
			// always runs from alpha 0 to 1 over one second.
			clockOverlays[currentRotationState].clearEntityModifiers();
			clockOverlays[currentRotationState].setVisible(true);
			clockOverlays[currentRotationState].registerEntityModifier(new AlphaModifier(1, 0, 1, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			}));
			currentRotationState++;
			
			// Reached after the fifth match, because rotationStates has five entries.
			if (currentRotationState == rotationStates.length) {
				passLevel();
			}
		} else {
			// Any mismatch resets both the target index and the turn count, so the sequence has to
			// start again from the first target.
			currentRotationState = 0;
			numberOfRotations = 0;
			for (StageSprite os : clockOverlays) {
				// Only overlays that have started fading in have an alpha above zero, so only
				// those are hidden.
				if (os.getAlpha() > 0) {
					os.hide();
				}
			}
		}
	}

	private void showClocks() {
		// Slides the clock strip from its start above the view, at y -200, down to y 0 over half a
		// second.
		clocks.registerEntityModifier(new MoveYModifier(0.5f, clocks.getY(), 0));
	}
	
	private void hideClocks() {
		clocks.registerEntityModifier(new MoveYModifier(0.5f, clocks.getY(), clocks.getInitialY()));
	}
	
	@Override
	public void passLevel() {
		// Set before anything else, so that touches arriving during the exit animation are
		// ignored.
		isGameOver = true;
		handlerAttached.hide();
		
		for (StageSprite os : clockOverlays) {
			os.clearEntityModifiers();
			os.setVisible(false);
		}
		hideClocks();
		
		super.passLevel();
	}

}
