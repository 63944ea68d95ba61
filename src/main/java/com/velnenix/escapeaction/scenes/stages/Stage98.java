/*
 * Runs a 7-row by 5-column grid of hidden glow tiles in which each tap toggles one tile, and the
 * level passes when exactly the four cells in correctPositions are lit. visibleTilesCount tracks
 * how many tiles are visible, so levelComplete can reject extra lit tiles before checking
 * positions. After a win, hideTiles clears the grid and isGameOver stops further toggling.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage98 extends TopRoom {

	private boolean isGameOver = false;
	private StageSprite tiles[][];
	private int rows, cols;
	private int visibleTilesCount;
	/**
	 * Each Point holds a row in x and a column in y, matching tiles[row][col].
	 */
	private Point correctPositions[];
	
	public Stage98(GameScene mainScene) {
		super(mainScene);
		
		// Makes the game scene visible and updating as soon as this room is built.
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "98";
		initSides(137, 139, 256, 512);
		
		TextureRegion preSkin = getSkin("stage" + stageName + "/glow.png", 128, 128);

		rows = 7;
		cols = 5;
		
		// Tiles are square and spaced by the texture width, so each cell sits directly next to its
		// neighbour.
		float itemWidth = preSkin.getWidth();
		tiles = new StageSprite[rows][cols];		
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++) {
				tiles[row][col] = new StageSprite(142.5f + col*itemWidth, 138f + row*itemWidth, itemWidth, itemWidth,
						preSkin, getDepth());
				tiles[row][col].setVisible(false);
				attachAndRegisterTouch(tiles[row][col]);
			}
		
		correctPositions = new Point[] {
				new Point(1, 3),
				new Point(0, 4),
				new Point(6, 4),
				new Point(6, 3)
		};
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final Scene.ITouchArea touchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(sceneTouchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (sceneTouchEvent.isActionDown() && !isGameOver) {
				for (int row = 0; row < rows; row++)
					for (int col = 0; col < cols; col++)
						if (tiles[row][col].equals(touchArea)) {
							SoundsEnum.CLICK.play();
							boolean isVisible = !tiles[row][col].isVisible();
							tiles[row][col].setVisible(isVisible);
							// The count is kept in step with each toggle, so levelComplete never
							// has to count the grid.
							visibleTilesCount += isVisible ? 1 : -1;
							// Checked after every toggle, so the win is detected the moment the
							// fourth correct tile lights with no other tile lit.
							if (levelComplete()) {
								hideTiles();
								passLevel();
							}
							return true;
						}
			}
		
		
		} catch (final Exception e) {}
		return false;
	}
	
	private boolean levelComplete() {
		// An extra lit tile fails this check. For example, the four correct tiles plus one more
		// give a count of 5, and switching the extra one off brings the count to 4 so the position
		// check can pass.
		if (visibleTilesCount!=4)
			return false;
		
		for (Point p:correctPositions)
			if (!tiles[p.x][p.y].isVisible())
				return false;
		
		return true;
	}
	
	private void hideTiles() {
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < cols; col++)
				tiles[row][col].setVisible(false);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		// Set after the base class handles the pass, and it blocks later taps in onAreaTouched.
		isGameOver = true;
	}
}
