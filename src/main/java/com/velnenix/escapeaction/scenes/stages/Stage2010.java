/*
 * Runs a 5x5 digit grid in which each touch flashes the touched cell and records its row.column
 * position. Once the recorded path contains a fixed sequence of five cells, the level is passed.
 * initRoom builds the grid from a digit map, and onAreaTouched appends to the shared input string.
 * passLevel sets levelComplete, which stops all further input.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2010 extends TopRoom {
	
	private StageSprite[][] buttons;
	
	private String input = "";
	/**
	 * Cells are written as zero-based row.column with a trailing bar: (1,1), (2,1), (3,1), (3,2),
	 * (4,2). They must be touched consecutively, because input is only ever appended to and is
	 * checked as a substring.
	 */
	private String code = "1.1|2.1|3.1|3.2|4.2";
	
	private boolean levelComplete;

	public Stage2010(GameScene parentScene) {
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "2010";
		
		initSides(181, 140, 512, 512, true);
		
		// Each entry chooses the digit texture for the cell at the same row and column. A value n
		// uses textures[n-1], so entries must stay between 1 and 9.
		int[][] map = {
				{1,2,3,3,7},
				{6,5,8,2,1},
				{9,7,4,7,1},
				{7,7,1,1,7},
				{2,8,3,2,9}
		};
		TextureRegion[] textures = new TextureRegion[9];
		for (int i = 0; i < 9; i++) {
			textures[i] = getSkin("stage"+stageName+"/digits/"+(i+1)+".png");
		}
		
		PointF topLeftPoint = new PointF(201, 175);		//content localization in skin
		// Cell (i,j) is placed at 201+j*50.1, 175+i*50.7. For example, row 2, column 1 sits at
		// 251.1, 276.4.
		PointF cellSize = new PointF(50.1f, 50.7f);
		
		buttons = new StageSprite[map.length][map[0].length];
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < map[0].length; j++) {
				buttons[i][j] = new StageSprite(topLeftPoint.x+j*cellSize.x, topLeftPoint.y+i*cellSize.y, textures[map[i][j]-1], getDepth());
				// Cells start fully transparent and become visible only during the flash on touch.
				buttons[i][j].setAlpha(0f);
				buttons[i][j].setExtraData(i+"."+j+"|");
				attachAndRegisterTouch(buttons[i][j]);
			}
		}
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {

			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown() && !levelComplete) {
				for (int i = 0; i < buttons.length; i++) {
					for (int j = 0; j < buttons[0].length; j++) {
						if (buttons[i][j].equals(pTouchArea) && buttons[i][j].isVisible()) {
							SoundsEnum.CLICK.play();
							
							// Clearing first restarts the flash when a cell is touched again
							// before its previous 0.5 s fade-in and fade-out has finished.
							buttons[i][j].clearEntityModifiers();
							buttons[i][j].registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.25f, 0, 1),
									new AlphaModifier(0.25f, 1, 0)
									));
							
							input += buttons[i][j].getExtraData();
							if (input.contains(code)) {
								passLevel();
							}
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	@Override
	public void passLevel() {
		levelComplete = true;
		super.passLevel();
	}

}
