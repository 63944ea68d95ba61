/*
 * Level where the player must touch a fixed pattern of rectangles row by row. loadScene places
 * seven TouchRects and the door. onAreaTouched maps a touched rectangle to its list index and
 * passes it to selectCell. selectCell checks that index against the current row of neighbors,
 * records it in litStates, and moves on to the next row once all of that row's cells are lit.
 * Finishing the fourth row fades out the door, while a touch outside the current row clears
 * progress back to row 0.
 */
package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class PatternPuzzleScene extends LevelScene {
	/**
	 * Each rectangle's position in this list is the index that neighbors refers to, so the add
	 * order in loadScene defines the pattern.
	 */
	public ArrayList touchAreas;
	// touch area indexes that make up each row
	public final int[][] neighbors = new int[][] {
		{2,4},
		{0,3,4},
		{1,3,4},
		{0,1,3,5}
	};
	/**
	 * Parallel to neighbors: litStates[r][i] records whether neighbors[r][i] has been touched, so
	 * each inner array must be as long as its neighbors row.
	 */
	public final boolean[][] litStates = new boolean[][] {
		{false,false},
		{false,false,false},
		{false,false,false},
		{false,false,false,false}			
	};
	
	/**
	 * Equals neighbors.length, which is 4, once the pattern is complete; after that, selectCell
	 * ignores every touch.
	 */
	public int currentRow = 0;
	
	public PatternPuzzleScene(GameScene game) {
		super(game);		
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
	}
	
	public final void selectCell(final int index) {
		// find cell in row
		boolean cellFound = false;
		int i = 0;
		if( currentRow >= neighbors.length ) return;
		// On a match, i is left at the cell's position within the row and is reused below to mark
		// litStates. Touching an already lit cell just sets it true again.
		for(; i<neighbors[currentRow].length; i++) {
			if( neighbors[currentRow][i] == index ) {
				cellFound = true;				
				break;
				
			}
		}
		if( cellFound ) {
			// mark the cell as lit
			litStates[currentRow][i] = true;
			boolean rowCompleted = true;
			for(int c=0; c<litStates[currentRow].length; c++) {
				if( !litStates[currentRow][c] ) {
					rowCompleted = false;
					break;
				}					
			}
			// Example: row 1 is {0,3,4}, so touching indexes 0, 3 and 4 in any order completes it
			// and moves on to row 2.
			if( rowCompleted ) {				
				SoundBank.confirmSound.play();
				currentRow++;
				// last line illuminated
				if( currentRow == litStates.length ) {
					fadeOutDoor();	
				}				
				return;
			}			
		} else {
			// wrong cell: clear the lit cells and start over
			for(int c=0; c<currentRow+1; c++)
				for(int r=0; r<neighbors[c].length; r++)
					litStates[c][r] = false;
			// Only rows up to currentRow are cleared above, because later rows cannot have been
			// lit yet.
			currentRow = 0;
		}
	}

	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {		
			if( game.paused ) return false;
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else if(pSceneTouchEvent.isActionDown()) {	
				// The rectangle that equals the touched area gives its list index, which becomes
				// the cell index for selectCell.
				for(TouchRect sprite: ((ArrayList<TouchRect>)touchAreas)) {
					TouchRect item = (TouchRect) sprite;
					if( item.equals(pTouchArea)) {
						SoundBank.tapSound.play();
						selectCell(touchAreas.indexOf(item));
					}
				}
			}
		} catch(Exception ex) {}
		// Any exception is swallowed, and the touch is reported as unhandled.
		return false; 
	}

	@Override
	public final void loadScene() {
		levelName = "192";
		createDoor(36, 55, 512, 512, true);		
		// initialize touch areas
		touchAreas = new ArrayList();
		touchAreas.add( new TouchRect(221, 121, 62, 50, nextZIndex()));
		touchAreas.add( new TouchRect(65, 267, 44, 62,nextZIndex()));
		touchAreas.add( new TouchRect(133, 268, 62, 60, nextZIndex()));
		touchAreas.add( new TouchRect(219, 275, 67, 61, nextZIndex()));
		touchAreas.add( new TouchRect(371, 266, 45, 62, nextZIndex()));
		touchAreas.add( new TouchRect(111, 382, 61, 47, nextZIndex()));		
		touchAreas.add( new TouchRect(317, 382, 63, 47, nextZIndex()));
		for(TouchRect sprite: ((ArrayList<TouchRect>)touchAreas)) {			
			addShape(sprite);
		}
	
		super.loadScene();
	}		
}
