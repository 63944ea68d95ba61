/*
 * Level where five picture pieces are dragged onto a grid. A down touch on a piece selects it and
 * captures its touch offset, and move events drag every selected piece. On release, each selected
 * piece snaps to the nearest cell of a grid with origin (95,31) and 58-pixel cells, scaled by
 * ScreenScale. A piece's index becomes 1 when its cell equals its cellTargets entry and 0
 * otherwise. When all five are 1, onSolved calls fadeIn on the darkness sprite and the pieces,
 * fades out the door and sets solved.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class SlidingPuzzleScene extends LevelScene {	
	public DraggableSprite focusPiece;
	/**
	 * The piece at list position x is scored against cellTargets[x], so this order and the target
	 * order must agree.
	 */
	public ArrayList pieces;	
	// target grid coordinates for each piece
	public PointF[] cellTargets;
		
	// grid info
	public final float originX = 95;
	public final float originY = 31;
	/**
	 * Grid constants are in unscaled pixels and are multiplied by ScreenScale wherever they are
	 * used.
	 */
	public final float cellSize = 58;	
	
	/**
	 * Set by onSolved; while true, touches no longer select or drag pieces.
	 */
	public boolean solved = false;
		
	@Override
	public final void onIdle() {}
		
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {		
			if( game.paused ) return false;
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else if( ! solved ) {				
				if(pSceneTouchEvent.isActionDown()) {	
					// check if grid pieces are touched
					for(DraggableSprite sprite: ((ArrayList<DraggableSprite>)pieces)) {
						DraggableSprite item = (DraggableSprite) sprite;
						if( item.equals(pTouchArea)) {
							SoundBank.tapSound.play();			
							item.selected = true;
							item.captureTouchOffset( pSceneTouchEvent );								
							return true;																					
						}
					}																		
				}
				
			}
		} catch(Exception ex) {	}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			// move selected pieces
			if( ! solved && pSceneTouchEvent.isActionMove()) {				
				for(DraggableSprite sprite: ((ArrayList<DraggableSprite>)pieces)) {
					DraggableSprite item = (DraggableSprite) sprite;
					if( item.selected ) {
						item.applyDragPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());					
					}
				}
			}  
			// move to cell
			if (pSceneTouchEvent.isActionUp()) {
				for(int x=0; x<pieces.size(); x++) {
					DraggableSprite sprite = (DraggableSprite) pieces.get(x);
					if(sprite.selected) {
						SoundBank.confirmSound.play();
						// project to grid space
						int col = Math.round( (sprite.getX() - originX * ScreenScale.scaleX ) / (ScreenScale.scaleX * cellSize) );
						int row = Math.round( (sprite.getY() - originY * ScreenScale.scaleY) / (ScreenScale.scaleY * cellSize) );						
						// screen coordinates
						sprite.setPosition(originX * ScreenScale.scaleX + cellSize * ScreenScale.scaleX * col, cellSize * ScreenScale.scaleY * row + originY * ScreenScale.scaleY);
						// The PointF floats compare equal to the int column and row because every
						// target is a whole number.
						if( col==cellTargets[x].x && row==cellTargets[x].y) {
							sprite.index = 1;							
						} else {
							sprite.index = 0;
						}							
						// This local shadows the field; only onSolved sets the field.
						boolean solved = true;							
						// Every piece must already score 1. A piece never released keeps the 0
						// given in loadScene, so the puzzle cannot be solved until each piece has
						// been dropped on its target.
						for(int i=0; i<pieces.size(); i++) {
							final DraggableSprite item = (DraggableSprite) pieces.get(i);
							if( item.index != 1 ) {
								solved = false;
								break;
							}
						}
						if( solved ) {
							onSolved();
						}
						// Cleared after scoring, so later move events no longer drag this piece.
						sprite.selected = false;							
					}											
				}
			}
		} catch( Exception ex) {}
		// The base handler runs for every event, even after an exception was swallowed above.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public final void onSolved() {
		focusPiece.fadeIn();
		for(DraggableSprite sprite: ((ArrayList<DraggableSprite>)pieces)) {
			DraggableSprite item = (DraggableSprite) sprite;
			item.fadeIn();
		}			
		fadeOutDoor();
		solved = true;
	}
	
	public SlidingPuzzleScene(final GameScene game) {	
		super(game);
	
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
		
	@Override
	public final void loadScene() {
		levelName = "26";
							
		createDoor(156, 128, 256, 512,false);
		door.setVisible(false);
		// initialize background
		focusPiece = new DraggableSprite( 0, 0, 480, 600, loadRegion(512,1024,"stage" + levelName + "/darkness.jpg"), nextZIndex());
		attachEntity(focusPiece);
		// initialize sliding puzzle
		pieces = new ArrayList<DraggableSprite>();
		// Each piece starts with index 0, so none counts as placed before it is dropped.
		pieces.add(new DraggableSprite(4, 424, 174, 174, loadRegion(256,256,"stage" + levelName + "/upper_left.png"), nextZIndex()));
		((DraggableSprite) pieces.get(0)).name = "A";
		((DraggableSprite) pieces.get(0)).index = 0;	
		pieces.add(new DraggableSprite(5, 4, 232, 174, loadRegion(256,256,"stage" + levelName + "/upper_right.png"), nextZIndex()));
		((DraggableSprite) pieces.get(1)).name = "B";
		((DraggableSprite) pieces.get(1)).index = 0;		
		pieces.add(new DraggableSprite(243, 423, 232, 174, loadRegion(256,256,"stage" + levelName + "/middle.png"), nextZIndex()));
		((DraggableSprite) pieces.get(2)).name = "C";
		((DraggableSprite) pieces.get(2)).index = 0;
		pieces.add(new DraggableSprite(188, 194, 174, 232, loadRegion(256,256,"stage" + levelName + "/down_left.png"), nextZIndex()));
		((DraggableSprite) pieces.get(3)).name = "D";
		((DraggableSprite) pieces.get(3)).index = 0;
		pieces.add(new DraggableSprite(303, 83, 174, 174, loadRegion(256,256,"stage" + levelName + "/down_right.png"), nextZIndex()));
		((DraggableSprite) pieces.get(4)).name = "E";
		((DraggableSprite) pieces.get(4)).index = 0;
		
		for(DraggableSprite sprite: ((ArrayList<DraggableSprite>)pieces)) {
			DraggableSprite gear = (DraggableSprite) sprite;
			addSprite( gear );
		}
		// target cells as (column,row)
		cellTargets = new PointF[ 5 ];
		// Targets are (column,row). For example, piece 2 (middle.png) belongs at column 1, row 2,
		// which is x=95+58=153 and y=31+2*58=147 unscaled.
		cellTargets[0] = new PointF( 0, 0 );
		cellTargets[1] = new PointF( 1, 0 );
		cellTargets[2] = new PointF( 1, 2 );
		cellTargets[3] = new PointF( 0, 3 );
		cellTargets[4] = new PointF( 2, 4 );
		super.loadScene();
	}	
}
