/*
 * Runs a book-sequence puzzle over seven invisible touch areas: presses must cover four groups of
 * book indices in turn, each group in any order. A press outside the current group wipes all
 * progress, a completed group plays the success sound and moves on, and finishing the fourth group
 * passes the level.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage192 extends TopRoom {
	private ArrayList<UnseenButton> books;

	/**
	 * Each row lists the book indices of one group; book 6 is in no group, so pressing it always
	 * resets.
	 */
	private int[][] code = {
			{2,4},
			{0,3,4},
			{1,3,4},
			{0,1,3,5}
	};
	
	/**
	 * Mirrors the shape of code: states[g][k] turns true once code[g][k] has been pressed.
	 */
	private boolean[][] states = {
			{false, false},
			{false, false, false},
			{false, false, false},
			{false, false, false, false}
	};
	
	private int currentState = 0;
	
	public Stage192(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	@Override
	protected void initRoom() {
		super.stageName = "192";
		initSides(36, 55, 512, 512, true);
		
		books = new ArrayList<UnseenButton>();
		books.add(new UnseenButton(221, 121, 62, 50, getDepth()));
		books.add(new UnseenButton(65, 267, 44, 62, getDepth()));
		books.add(new UnseenButton(133, 268, 62, 60, getDepth()));
		books.add(new UnseenButton(219, 275, 67, 61, getDepth()));
		books.add(new UnseenButton(371, 266, 45, 62, getDepth()));
		books.add(new UnseenButton(111, 382, 61, 47, getDepth()));
		books.add(new UnseenButton(317, 382, 63, 47, getDepth()));
		for (UnseenButton b: books) {attachAndRegisterTouch(b);}

		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)
					) return true;
			
			if (pSceneTouchEvent.isActionDown()) {
				
				for (UnseenButton b: books) {
					if (b.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						checkCode(books.indexOf(b));
					}
				}
			}
			
		} catch (Exception e) {}
		return false;
	}
	
	private void checkCode(int n) {
		// Ignores presses after the last group, when currentState equals code.length and indexing
		// would go out of bounds.
		if (currentState >= code.length) return;
		boolean fl = false;
		for (int i=0; i<code[currentState].length; i++) {
			if (code[currentState][i] == n) {
				// A repeat press of an already marked book just sets it true again and neither
				// resets nor advances.
				states[currentState][i] = true;
				fl = true;
				break;
			}
		}
		
		if (!fl) {
			reset();
		}
		else {
			checkNextState();
		}
	}
	
	private void checkNextState() {
		boolean fl = true;
		for (int i=0; i<states[currentState].length; i++) {
			if (!states[currentState][i]) {
				fl = false;
				break;
			}
		}
		
		if (fl) {
			SoundsEnum.SUCCESS.play();
			currentState++;
			if (currentState == states.length) {
				passLevel();
			}
		}
	}
	
	private void reset() {
		// Only groups up to currentState can hold true flags, so later rows are left alone; for
		// example, failing in group 1 clears rows 0 and 1.
		for (int i=0; i<currentState+1; i++) {
			for (int j=0; j<code[i].length; j++) {
				states[i][j] = false;
			}
		}
		
		currentState = 0;
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
	
}
