/*
 * Runs the sliding-block board. It turns a level grid of block numbers into Block entities, drags
 * a touched block along its axis within limits read from the occupancy grid, and snaps it to whole
 * tiles on release. The grid boardModel is shared state: recountMoveBorders reads it when a drag
 * starts, and updateBoardModel rebuilds it after each release. Block 0, built from cell value 1,
 * is the key block; when it reaches the exit column, gameComplete is set, it slides out, and later
 * touches are ignored.
 */
package com.velnenix.escapeaction.minigames.unblockme;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

class BoardView extends Entity {
    
    /**
     * Tile pitch before scaling; cell (row, column) sits at x = column*applyH(65), y =
     * row*applyV(65).
     */
    private final int TILE_SIZE = 65;
    private TopRoom parentRoom;
	private StageSprite background;
	private HashMap<Integer, Block> blocks;
	/**
	 * The touch-down point and the block's position at that moment; each move is measured from
	 * both, so the block does not drift.
	 */
	private PointF selectionPoint;
	private PointF selectedBlockPosition;
	private Block selectedBlock;
	private int[][] boardModel;
	private Point finishPoint = new Point(2, 5);
    /**
     * Allowed range for the dragged block's top-left position, set once per drag by
     * recountMoveBorders.
     */
    float blockMinX, blockMaxX, blockMinY, blockMaxY;
    private float blockMinDX, blockMinDY, blockMaxDX, blockMaxDY;
    private boolean gameComplete;
	
	public BoardView ( TopRoom room ) {
		super();
		parentRoom = room;
		blocks = new HashMap<Integer, Block>();
		selectionPoint = new PointF();
		selectedBlockPosition = new PointF();
		background = new StageSprite(-37, -36, 467, 467, this.parentRoom.getSkin("minigames/unblockme/back.jpg",512, 512), 0);
		attachChild(background);
	}
	
	public void loadLevel (Integer[][] levelModel) {
		// The grid is made square from the row count; cell value v belongs to block v-1, and 0 is
		// empty.
		boardModel = new int[levelModel.length][levelModel.length];
		for (int row = 0; row < levelModel.length; ++row ) {
			for (int column = 0; column < levelModel[0].length; ++column) {
				boardModel[row][column] = levelModel[row][column];
				int blockNumber = levelModel[row][column] - 1;
				if (blockNumber >= 0) {
					if (blocks.get(blockNumber) == null) {
						blocks.put(blockNumber, new Block());
					}
					Block block = blocks.get(blockNumber);
					block.getPositions().add(new Point(row, column));
					// Orientation is fixed from the first two cells found: the same row means
					// horizontal. A one-cell block keeps type 0, gets the key texture and slides
					// horizontally.
					if (block.getType() == 0 && block.getPositions().size() > 1) {
					    if (block.getPositions().get(0).x == block.getPositions().get(1).x)
					    	block.setType(BlockType.HORIZONTAL);
						else
					    	block.setType(BlockType.VERTICAL);
					}
				}
			}
		}
		// The level must contain value 1; that block becomes the key block whatever its layout.
		blocks.get(0).setType(BlockType.MAIN);
		StageSprite image;
		for (Block block : blocks.values()) {
			Log.i("UnblockMe", "Block: " + block.getType() + "   Positions: " + block.getPositions());
			 // The cell count picks the texture file and sets the sprite length to 65 per cell
			 // plus 5, so a 2-cell block is 135 long and 70 thick.
			 int width = block.getPositions().size();
			 int type = block.getType();
		 	
		 	if (type == BlockType.VERTICAL) {
		 		TextureRegion texture = parentRoom.getSkin("minigames/unblockme/blockV" + width + ".png", 128, 256);
				image = new StageSprite(0, 0, 70, (TILE_SIZE * width) + 5, texture, 0);
			} else {
				TextureRegion texture;
				if (type == BlockType.HORIZONTAL) {
					texture = parentRoom.getSkin("minigames/unblockme/blockH" + width + ".png", 256, 128);
				} else {
					texture = parentRoom.getSkin("minigames/unblockme/blockKey.png", 256, 128);
				}
				image = new StageSprite(0, 0, (TILE_SIZE * width) + 5, 70, texture, 0);
			}
		 block.setSprite(image);
		 block.setPosition(block.getPositions().get(0).y * StagePosition.applyH(TILE_SIZE), block.getPositions().get(0).x * StagePosition.applyV(TILE_SIZE));
		 attachChild(block);
		}
	}
	
	public boolean contains(float x, float y) {
		return background.contains(x, y);
	}
	
	/**
	 * Every event is reported as handled. A new press first snaps any block still held, then takes
	 * the first block in map order whose sprite contains the point.
	 */
	public boolean handleTouch(TouchEvent pSceneTouchEvent) {
		
		if (gameComplete) return true;
		if (pSceneTouchEvent.isActionDown()) {
			Log.i("UnblockMe", "Action Down");
			if (selectedBlock != null) {
				releaseBlock();
			}
				Iterator<Block> it = blocks.values().iterator();
				Block block;
				while (it.hasNext()) {
					block = it.next();
					if (block.getSprite().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						selectedBlock = block;
						break;
					}
				}	
				if (selectedBlock != null) {
					selectedBlockPosition.set(selectedBlock.getX(), selectedBlock.getY());
					selectionPoint.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					recountMoveBorders();
				}
		} else 
			if (pSceneTouchEvent.isActionMove()) {
				Log.i("UnblockMe", "Action Move");
				if (selectedBlock != null) {
					// The delta is measured from the touch-down point, not from the previous move.
					moveBlock(pSceneTouchEvent.getX() - selectionPoint.x, pSceneTouchEvent.getY() - selectionPoint.y);
				}
			} else 
				if (pSceneTouchEvent.isActionUp()) {
					Log.i("UnblockMe", "Action Up");
					if (selectedBlock != null) {
						releaseBlock();
					}
				}
		return true;
	}
	
	private void releaseBlock() {
		// Travel is rounded to whole tiles and added to the cells with axes swapped, since x is
		// the row. For example, with an unscaled 65 tile, a 100-unit drag right gives round(1.54)
		// = 2 columns.
		int offsetX = Math.round((float)(selectedBlock.getX() - selectedBlockPosition.x) / StagePosition.applyH(TILE_SIZE));
		int offsetY = Math.round((float)(selectedBlock.getY() - selectedBlockPosition.y) / StagePosition.applyV(TILE_SIZE));
		for (Point pos: selectedBlock.getPositions()) {
			pos.set(pos.x + offsetY, pos.y + offsetX);
		}
		Log.i("UnblockMe", "OffsetX: " + offsetX + "\t OffsetY: " + offsetY);
		// The grid has to be rebuilt here, before the next touch-down reads it for limits.
		updateBoardModel();
		// Animates a 0.1 s snap to the grid spot of the updated first cell.
		selectedBlock.registerEntityModifier(
				new MoveModifier(.1f, selectedBlock.getX(), selectedBlock.getPositions().get(0).y * StagePosition.applyH(TILE_SIZE), selectedBlock.getY(), selectedBlock.getPositions().get(0).x * StagePosition.applyV(TILE_SIZE)));
		
		if (selectedBlock.getType() == BlockType.MAIN) {
			// The key block's cell at index 1, its right end when it has two cells, is compared
			// with the exit column.
			if (selectedBlock.getPositions().get(1).y == finishPoint.y) {
				releaseMainBlock();
			}
		}
		selectedBlock = null;
	}
	
	/**
	 * Setting gameComplete makes handleTouch ignore further input; the block then slides 250
	 * scaled units right over 0.35 s.
	 */
	private void releaseMainBlock()  {
		gameComplete = true;
		selectedBlock.registerEntityModifier(
				new MoveXModifier(.35f, selectedBlock.getX(), selectedBlock.getX() + StagePosition.applyH(250)));
	}
	
	/**
	 * The other coordinate stays at its touch-down value, and the moving one is clamped to the
	 * drag limits.
	 */
	private void moveBlock(float dx, float dy) {
		if (selectedBlock.getType() == BlockType.VERTICAL) {
			float offsetY;
			if (selectedBlockPosition.y + dy > blockMaxY) {
				offsetY = blockMaxY - selectedBlockPosition.y; 
			} else if (selectedBlockPosition.y + dy < blockMinY) {
	    			offsetY = blockMinY - selectedBlockPosition.y;
	    	} else {
	    		offsetY = dy;
	    	}
			selectedBlock.setPosition(selectedBlockPosition.x, selectedBlockPosition.y + offsetY);
		} else {
			float offsetX;
			if (selectedBlockPosition.x + dx > blockMaxX) {
				offsetX = blockMaxX - selectedBlockPosition.x; 
	    	} else if (selectedBlockPosition.x + dx < blockMinX) {
	    			offsetX = blockMinX - selectedBlockPosition.x; 
	    	} else {
	    		offsetX = dx;
	    	}
			
			if (selectedBlock.getType() == BlockType.MAIN) {
				// If the rounded offset puts the key block's second cell on column 5, the clamp is
				// dropped. A drag that reaches x = 4 tiles ends the game. Example: cells at
				// columns 3 and 4 with column 5 free, and a one-tile offset, give 4 + 1 = 5.
				int mainBlockHorizontalMove = Math.round(offsetX / StagePosition.applyH(65));
				// at the exit the main block follows the finger without clamping
				if (selectedBlock.getPositions().get(1).y + mainBlockHorizontalMove == finishPoint.y) {
					if (selectedBlockPosition.x + dx >= ((finishPoint.y - 1) * StagePosition.applyH(TILE_SIZE))) {
						releaseMainBlock();
					}
					offsetX = dx;
				}
			}
			selectedBlock.setPosition(selectedBlockPosition.x + offsetX, selectedBlockPosition.y);
		}
		
	}
	
	/**
	 * The minimum lies just past the nearest occupied cell before the block, or is 0. The maximum
	 * grows over each free cell after the block and stops at the first occupied one. Example: a
	 * vertical 2-cell block at rows 1-2, with rows 3-4 free and row 5 taken, gets blockMaxY = 3
	 * tiles.
	 */
	private void recountMoveBorders() {
		int size = selectedBlock.getPositions().size();
		Point topPoint = selectedBlock.getPositions().get(0);
		if (selectedBlock.getType() == BlockType.VERTICAL)  {
			blockMinY = 0;
	    	for (int y = 0; y < topPoint.x; ++y) {
	                if (boardModel[y][topPoint.y] != 0) blockMinY = ((y + 1) * StagePosition.applyV(TILE_SIZE)); 
	        	}
	        blockMaxY = topPoint.x * StagePosition.applyV(TILE_SIZE);
	        for (int y = topPoint.x + size; y < boardModel.length; ++y) {
	        	if (boardModel[y][topPoint.y] == 0) {
	        		blockMaxY = ((y - size + 1) * StagePosition.applyV(TILE_SIZE)); 
	        	} else break;
	        }
		} else {
	    	blockMinX = 0;
	    	for (int x = 0; x < topPoint.y; ++x) {
	                if (boardModel[topPoint.x][x] != 0) blockMinX = ((x + 1) * StagePosition.applyH(TILE_SIZE)); 
	        	}
	        blockMaxX = topPoint.y * StagePosition.applyH(TILE_SIZE);
	        // The row count bounds the columns too, so this relies on a square grid.
	        for (int x = topPoint.y + size; x < boardModel.length; ++x) {
	        	if (boardModel[topPoint.x][x] == 0) {
	        		blockMaxX = ((x - size + 1) * StagePosition.applyH(TILE_SIZE)); 
	        	} else break;
	        	
	        }
		}
	}
	 
	/**
	 * Clears every cell and rewrites it from the blocks' own points as block number + 1, then logs
	 * the grid.
	 */
	private void updateBoardModel() {
		for (int i = 0; i < boardModel.length; ++i) {
			for (int j = 0; j < boardModel[0].length; ++j) {
				boardModel[i][j] = 0;	
			}
		}
		Iterator<Integer> it = blocks.keySet().iterator();
 		int blockNumber;
 		while(it.hasNext()) {
 			blockNumber = it.next();
 			for (Point pos: blocks.get(blockNumber).getPositions()) {
 				boardModel[pos.x][pos.y] = blockNumber + 1;
 			}
 		}
 		String s = "Model1:\n";
    	for (int i = 0; i < boardModel.length; ++i) {
    		for (int j = 0; j < boardModel[0].length; ++j) {
    			s += boardModel[i][j] + "\t";
    		}
    		s += "\n";
    	}
    	Log.i("UnblockMe", s);
	}
	
	boolean isGameComplete() {
		return gameComplete;
	}

	/**
	 * Draws each child directly; a throw skips the rest of the children for that frame.
	 */
	@Override
	public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		try {
			for (IEntity e: mChildren) {
				e.onDraw(pGL, pCamera);
			}
		} catch (Exception e) {
		// exceptions while drawing children are ignored
		}
	}
}
