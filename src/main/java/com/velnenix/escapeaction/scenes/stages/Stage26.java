/*
 * Runs a five-piece jigsaw: a touch-down selects a piece, move events drag it, and on release it
 * snaps to the nearest cell of a grid that starts at 95,31 with 58-unit cells, all scaled through
 * StagePosition. A piece gets value 1 only when its snapped cell equals the rightPlaces entry at
 * the same list index, so parts and rightPlaces must keep the same order. Once all five pieces
 * have value 1, the puzzle is hidden, the level passes and isGameOver stops further picking and
 * dragging.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage26 extends TopRoom {

	// Jigsaw puzzle attributes
	private PointF[] rightPlaces;
	
	private ArrayList<StageSprite> parts;

	/**
	 * Board origin and cell size are in design units; every use goes through StagePosition.applyH
	 * or applyV, so snapping follows the scaled screen.
	 */
	private float boardStartX = 95;
	private float boardStartY = 31;
	private float ceilSize = 58;
	/**
	 * Set at the end of passLevel; once true, touch-downs no longer select pieces and move events
	 * no longer drag them.
	 */
	private boolean isGameOver = false;

	
	
	private StageSprite back;

	public Stage26(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "26";
		initSides(156, 128, 256, 512);
		door.setVisible(false);
		
		// Full-size backdrop, hidden together with the pieces when the level passes.
		back = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/darkness.jpg", 512, 1024), getDepth());
		attachChild(back);
		
		// Jigsaw puzzle creation
		parts = new ArrayList<StageSprite>();
		// Value 0 marks a piece as not in its target cell; the pass check needs value 1 on every
		// piece.
		parts.add(new StageSprite(4, 424, 174, 174, getSkin("stage" + stageName + "/upper_left.png", 256, 256), getDepth()).setObjData("A").setValue(0));
		parts.add(new StageSprite(5, 4, 232, 174, getSkin("stage" + stageName + "/upper_right.png", 256, 256), getDepth()).setObjData("B").setValue(0));
		parts.add(new StageSprite(243, 423, 232, 174, getSkin("stage" + stageName + "/middle.png", 256, 256), getDepth()).setObjData("C").setValue(0));
		parts.add(new StageSprite(188, 194, 174, 232, getSkin("stage" + stageName + "/down_left.png", 256, 256), getDepth()).setObjData("D").setValue(0));
		parts.add(new StageSprite(303, 83, 174, 174, getSkin("stage" + stageName + "/down_right.png", 256, 256), getDepth()).setObjData("E").setValue(0));
		
		for (StageSprite part: parts) {
			attachAndRegisterTouch(part);
		}

		// Target cell (column, row) of each part on the board
		rightPlaces = new PointF[5];
		// Entry k must belong to the k-th piece added above, since the release handler compares
		// parts.get(k) with rightPlaces[k].
		rightPlaces[0] = new PointF(0, 0);
		rightPlaces[1] = new PointF(1, 0);
		rightPlaces[2] = new PointF(1, 2);
		rightPlaces[3] = new PointF(0, 3);
		rightPlaces[4] = new PointF(2, 4);
		
		super.initRoom();
	}
	
	@Override
	protected void showRoom() {
		super.showRoom();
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

			if (!isGameOver && pSceneTouchEvent.isActionDown()) {
				
				// Jigsaw touches
				for (StageSprite part: parts) {
					// Only the first matching piece is selected, which lets the move handler in
					// onSceneTouchEvent drag it.
					if (part.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						
						part.setSelected(true);
						part.setShift(pSceneTouchEvent);
						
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
			// Every selected piece follows the pointer until the next release clears selection.
			if (!this.isGameOver && pSceneTouchEvent.isActionMove()) {
				for (StageSprite piece : parts) {
					if (piece.isSelected()) {
						piece.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
			}
			
			if (pSceneTouchEvent.isActionUp()) {
				
				for (int k = 0; k < parts.size(); k++) {
					StageSprite piece = parts.get(k);
					if (piece.isSelected()) {
						SoundsEnum.SUCCESS.play();
						
						// The offset from the scaled origin is divided by the scaled cell size and
						// rounded, so an offset of 1.4 cells gives column 1 and 1.6 gives 2. There
						// is no clamping, so a piece dropped well left of or above the board gets
						// a negative cell and can never match.
						int adjH = Math.round((piece.getX() - StagePosition.applyH(boardStartX))	/ StagePosition.applyH(ceilSize));
						int adjV = Math.round((piece.getY() - StagePosition.applyV(boardStartY)) / StagePosition.applyV(ceilSize));						
						piece.setPosition(StagePosition.applyH(boardStartX) + adjH * StagePosition.applyH(ceilSize), StagePosition.applyV(boardStartY) + adjV * StagePosition.applyV(ceilSize));
						
						// A piece moved out of its target cell drops back to 0, so the check
						// always reflects each piece's latest drop.
						if ((adjH == rightPlaces[k].x) && (adjV == rightPlaces[k].y)) {
							piece.setValue(1);
						} else {
							piece.setValue(0);
						}
						
						// Checking if all parts are in their places...
						boolean rightIcons = true;
						// This check runs after each drop of a selected piece; passLevel may run
						// inside the outer loop, and its remaining iterations still clear
						// selection.
						for (int n = 0; n < parts.size(); n++) {
							if (parts.get(n).getValue() != 1) {
								rightIcons = false;
								break;
							}
						}
						
						// If all parts are placed successfully...
						if (rightIcons) {
							passLevel();
						}
						
					}
					
					// Disabling selection for this part
					piece.setSelected(false);
				}
				
			}
			
		} catch (Exception e) {}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		// The puzzle is hidden before the shared pass handling, and isGameOver is set last.
		back.hide();
		for (StageSprite part: parts) {
			part.hide();
		}
		super.passLevel();
		
		isGameOver = true;
	}

}
