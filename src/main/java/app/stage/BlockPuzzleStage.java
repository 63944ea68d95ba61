/*
 * Tap-sequence puzzle: the block sprite can be dragged up and down within fixed limits, and a
 * 7-by-10 grid of invisible tap rectangles must be released in the order given by expectedOrder.
 * onAreaTouched starts a block drag on touch-down and counts tile releases. onSceneTouchEvent
 * moves the block and raises the dragging flag, which blocks tile counting while it is set.
 * Completing the sequence calls onSolved, which fades the desk and block in and sets solved so no
 * further taps are counted.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class BlockPuzzleStage extends LevelScene {
	
	public DraggableSprite blockSprite;
	public DraggableSprite deskSprite;
	public ArrayList tiles;
	/**
	 * Set once by onSolved; while true, tile releases are ignored.
	 */
	public boolean solved = false;
	/**
	 * True from the first move that actually shifts the block until the next touch-up; tile
	 * releases are not counted while it is set.
	 */
	public boolean dragging = false;
	/**
	 * Limits, before scaling, for the block's offset-adjusted Y; both are multiplied by
	 * ScreenScale.heightScale and the test is strict, so at scale 1 a Y of 31 or 384 is rejected.
	 */
	public final float minDragDistance = 31f;
	public final float maxDragDistance = 384f;
	
	public BlockPuzzleStage(GameScene gameScene) {
		super(gameScene);
	}
	
	@Override
	public final void onIdle() {
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		deskSprite.fadeIn();
		blockSprite.fadeIn();
		solved = true;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

        try {
            if (game.locked)
                return false;
            if (super.onAreaTouched(
                    touchEvent,
                    pTouchArea,
                    pTouchAreaLocalX,
                    pTouchAreaLocalY))
                return true;
            if (touchEvent.isActionDown()) {
                if (blockSprite.equals(pTouchArea)){
	    			blockSprite.selected = true;
	    			// Stores the touch-down Y so later moves can subtract it from the finger
	    			// position.
	    			blockSprite.setDragOffsetY(touchEvent.getY());
	    			return true;
                }
            }
            if (touchEvent.isActionUp() && !solved && !dragging){
            	for (Object t: tiles){
            		if (((TouchRect)t).equals(pTouchArea)){
            			SoundBank.clickSound.play();
        				// indexOf gives the tile's row-major position, e.g. index 18 is row 2,
        				// column 4, the rectangle at (289, 156).
        				int pressedIndex = tiles.indexOf(t);
        					    				
        				if (pressedIndex == expectedOrder[sequenceIndex]) {
        					sequenceIndex++;
        					// The puzzle is solved on the sixteenth correct tap, when
        					// sequenceIndex reaches the array length.
        					if (sequenceIndex == expectedOrder.length)
        						onSolved();
        				} else {
        					// A wrong tile restarts the sequence without counting itself, e.g.
        					// after 5 and 18 a tap on 7 resets the index to 0 and the next tap
        					// must be 5 again.
        					sequenceIndex = 0;
        				}
            		}
            	}
            }
        } catch (
                Exception ex) 
        {
        }
        return false;
	}

	// Tile indices, counted row by row with seven tiles per row, in the order they must be tapped.
	public final int[] expectedOrder = {5, 18, 2, 7, 21, 16, 32, 19, 33, 46, 30, 35, 49, 44, 60, 47};
	public int sequenceIndex = 0;
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		try {
			if (touchEvent.isActionMove()){
				if (blockSprite.selected){
					float oldy = blockSprite.getY();
					// Subtracting the touch-down offset gives the candidate Y that is
					// range-checked; only moves that keep it inside the limits reposition the
					// block.
					float y = touchEvent.getY() - blockSprite.dragOffsetY;
					if (y < maxDragDistance * ScreenScale.heightScale && y > minDragDistance * ScreenScale.heightScale){

						blockSprite.applyDragPosition(blockSprite.getX(), touchEvent.getY());
					}
					// Comparing with the Y before this move means a move rejected by the range
					// check does not set dragging.
					if (blockSprite.getY() != oldy)
						dragging = true;
				}
			}
			if (touchEvent.isActionUp()) {
				blockSprite.selected = false;
				dragging = false;
			}
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, touchEvent);
	}

	@Override
	public final void buildScene() {
		levelName = "111";
		createDoor(124, 105, 256, 512, false);
		deskSprite = new DraggableSprite(0, 0, 480, 600, 
				loadRegion(512, 1024, "stage" + levelName + "/desk.jpg"), nextZIndex());	
		attachEntity(deskSprite);

		blockSprite = new DraggableSprite(52, 33, 418, 218, 
				loadRegion(512, 256, "stage" + levelName + "/block.png"), nextZIndex());	
		addSprite(blockSprite);
		
		tiles = new ArrayList();
		for (int y = 0; y < 10; y++){
			for (int x = 0; x < 7; x++){
				// The tile at column x, row y sits at (51x + 85, 51y + 54) and is 50 wide, leaving
				// a one-pixel gap; it lands at list index 7y + x, the numbering expectedOrder
				// uses.
				float cx = 51 * x + 34 + 51;
				float cy = 51 * y + 3 + 51;
				TouchRect tile = new TouchRect(cx, cy, 50, 50, nextZIndex());
				addShape(tile);
				tiles.add(tile);
			}
		}

		// The parent build runs only after the door, sprites and every tile have been created.
		super.buildScene();
	}
}
