/*
 * Runs a level where a ball loops along a rail path while the player presses a button. Each press
 * must come while the ball is inside the next cell of a five-cell route. buildScene creates the
 * rails, the animated ball, a transparent button and five hidden progress sprites. onAreaTouched
 * flashes the button and calls checkBallPosition, which either shows the next progress sprite or
 * hides them all and restarts. The shared counter step tracks correct presses, and the fifth one
 * calls onSolved.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class RailPuzzleScene extends LevelScene {	
	public DraggableSprite ballSprite;
	public DraggableSprite buttonSprite;
	public DraggableSprite railsSprite;
	public ArrayList stageSprites;
	
	/**
	 * Number of route cells hit in a row so far. It is also the index of the next route entry and
	 * of the next progress sprite to show.
	 */
	public int step = 0;
	
	/**
	 * Cell numbers in a grid read row by row, four cells per row. For example, 13 is column 1, row
	 * 3.
	 */
	public final int route[] = { 4,13,14,2,7 };
	/**
	 * Top-left corner of the grid in layout units. Cells are 100 units square before ScreenScale
	 * is applied.
	 */
	public final int originX = 37;
	public final int originY = 39;
	public final int cellSize = 100;
	public final int columns = 4;
	
	public RailPuzzleScene(GameScene _g) {
		super(_g);
	}

	@Override
	public final void onSolved() {
		// Called from checkBallPosition only after the fifth hit. Besides opening the door, it
		// fades in the rails and the ball.
		fadeOutDoor();
		railsSprite.fadeIn();
		ballSprite.fadeIn();
	}

	// Lights the next route cell when the ball is inside it, otherwise resets the progress.
	public final void checkBallPosition() {
		// Once all five cells have been hit, further presses change nothing here.
		if (step >= route.length) {
			return;
		}
		// Near corner of the cell. For route[0] = 4, the column is 4 % 4 = 0 and the row is 4 / 4
		// = 1, so the corner is (37, 139) before scaling.
		int cellIndex = route[step];
		int cellX = (cellIndex % 4) * cellSize + originX;
		int cellY = (cellIndex / 4) * cellSize + originY;
		PointF oldPoint = new PointF(cellX,cellY);
		// Reads the same cell again and moves one cell right and down to get the far corner. For
		// cell 4 that is (137, 239), so the box spans x 37..137 and y 139..239.
		cellIndex = route[step];
		cellX = ((cellIndex % 4) + 1) * cellSize + originX;
		cellY = ((cellIndex / 4) + 1) * cellSize + originY;
		PointF newPoint = new PointF(cellX,cellY);
		// Compares the ball's centre against the box scaled to screen units. The comparisons are
		// strict, so a centre exactly on a cell edge counts as outside.
		if (ballSprite.getCenterX() > (oldPoint.x * ScreenScale.scaleX) &&
				ballSprite.getCenterX() < (newPoint.x * ScreenScale.scaleX) &&
				ballSprite.getCenterY() > (oldPoint.y * ScreenScale.scaleY) &&
				ballSprite.getCenterY() < (newPoint.y * ScreenScale.scaleY)) {
			SoundBank.stepSound.play();
			((DraggableSprite)stageSprites.get(step)).setVisible(true);
			step++;
			// step passes 4 only after the fifth hit, because route has five cells.
			if (step > 4) {
				onSolved();
			}
		} else {
			// A miss hides every progress sprite and sets step back to 0, so the route must be hit
			// again from its first cell.
			for (DraggableSprite _sp : (ArrayList<DraggableSprite>)stageSprites) {
				_sp.setVisible(false);
				step = 0;
			}
		}
	}
	
	@Override
	public final void buildScene() {
		// levelName also forms the asset path prefix, for example stage64/rails.png.
		levelName = "64";
		createDoor(156, 136, 256, 512, false);
		
		TextureRegion tr = loadRegion(512, 512, "stage" + levelName + "/rails.png");			
		int zIndex = nextZIndex();
		this.railsSprite = new DraggableSprite(34, 37, 409, 446, tr, zIndex);
		this.attachEntity(this.railsSprite);
		
		tr = loadRegion(32, 32, "stage" + levelName + "/ball.png");
		zIndex = nextZIndex();
		this.ballSprite = new DraggableSprite(156, 39, 30, 30, tr, zIndex);
		this.attachEntity(this.ballSprite);		
		// Thirty-two straight moves of 0.5 s each make one 16 s lap. Each move starts where the
		// previous one ended, and the last one returns to (156, 39), the ball's start, so the loop
		// has no jump.
		IEntityModifier[] move = new IEntityModifier[32];
		move[0] = new MoveModifier(0.5f, 156 * ScreenScale.scaleX, 291 * ScreenScale.scaleX, 39 * ScreenScale.scaleY, 39 * ScreenScale.scaleY);
		move[1] = new MoveModifier(0.5f, 291 * ScreenScale.scaleX, 291 * ScreenScale.scaleX, 39 * ScreenScale.scaleY, 68 * ScreenScale.scaleY);
		move[2] = new MoveModifier(0.5f, 291 * ScreenScale.scaleX, 398 * ScreenScale.scaleX, 68 * ScreenScale.scaleY, 68 * ScreenScale.scaleY);
		move[3] = new MoveModifier(0.5f, 398 * ScreenScale.scaleX, 398 * ScreenScale.scaleX, 68 * ScreenScale.scaleY, 100 * ScreenScale.scaleY);
		move[4] = new MoveModifier(0.5f, 398 * ScreenScale.scaleX, 363 * ScreenScale.scaleX, 100 * ScreenScale.scaleY, 100 * ScreenScale.scaleY);
		move[5] = new MoveModifier(0.5f, 363 * ScreenScale.scaleX, 363 * ScreenScale.scaleX, 100 * ScreenScale.scaleY, 187 * ScreenScale.scaleY);
		move[6] = new MoveModifier(0.5f, 363 * ScreenScale.scaleX, 411 * ScreenScale.scaleX, 187 * ScreenScale.scaleY, 187 * ScreenScale.scaleY);
		move[7] = new MoveModifier(0.5f, 411 * ScreenScale.scaleX, 411 * ScreenScale.scaleX, 187 * ScreenScale.scaleY, 264 * ScreenScale.scaleY);
		move[8] = new MoveModifier(0.5f, 411 * ScreenScale.scaleX, 348 * ScreenScale.scaleX, 264 * ScreenScale.scaleY, 264 * ScreenScale.scaleY);
		move[9] = new MoveModifier(0.5f, 348 * ScreenScale.scaleX, 348 * ScreenScale.scaleX, 264 * ScreenScale.scaleY, 401 * ScreenScale.scaleY);
		move[10] = new MoveModifier(0.5f, 348 * ScreenScale.scaleX, 259 * ScreenScale.scaleX, 401 * ScreenScale.scaleY, 401 * ScreenScale.scaleY);
		move[11] = new MoveModifier(0.5f, 259 * ScreenScale.scaleX, 259 * ScreenScale.scaleX, 401 * ScreenScale.scaleY, 370 * ScreenScale.scaleY);
		move[12] = new MoveModifier(0.5f, 259 * ScreenScale.scaleX, 293 * ScreenScale.scaleX, 370 * ScreenScale.scaleY, 370 * ScreenScale.scaleY);
		move[13] = new MoveModifier(0.5f, 293 * ScreenScale.scaleX, 293 * ScreenScale.scaleX, 370 * ScreenScale.scaleY, 308 * ScreenScale.scaleY);
		move[14] = new MoveModifier(0.5f, 293 * ScreenScale.scaleX, 184 * ScreenScale.scaleX, 308 * ScreenScale.scaleY, 308 * ScreenScale.scaleY);
		move[15] = new MoveModifier(0.5f, 184 * ScreenScale.scaleX, 184 * ScreenScale.scaleX, 308 * ScreenScale.scaleY, 413 * ScreenScale.scaleY);
		move[16] = new MoveModifier(0.5f, 184 * ScreenScale.scaleX, 101 * ScreenScale.scaleX, 413 * ScreenScale.scaleY, 413 * ScreenScale.scaleY);
		move[17] = new MoveModifier(0.5f, 101 * ScreenScale.scaleX, 101 * ScreenScale.scaleX, 413 * ScreenScale.scaleY, 371 * ScreenScale.scaleY);
		move[18] = new MoveModifier(0.5f, 101 * ScreenScale.scaleX, 64 * ScreenScale.scaleX, 371 * ScreenScale.scaleY, 371 * ScreenScale.scaleY);
		move[19] = new MoveModifier(0.5f, 64 * ScreenScale.scaleX, 64 * ScreenScale.scaleX, 371 * ScreenScale.scaleY, 293 * ScreenScale.scaleY);
		move[20] = new MoveModifier(0.5f, 64 * ScreenScale.scaleX, 107 * ScreenScale.scaleX, 293 * ScreenScale.scaleY, 293 * ScreenScale.scaleY);
		move[21] = new MoveModifier(0.5f, 107 * ScreenScale.scaleX, 107 * ScreenScale.scaleX, 293 * ScreenScale.scaleY, 182 * ScreenScale.scaleY);
		move[22] = new MoveModifier(0.5f, 107 * ScreenScale.scaleX, 75 * ScreenScale.scaleX, 182 * ScreenScale.scaleY, 182 * ScreenScale.scaleY);
		move[23] = new MoveModifier(0.5f, 75 * ScreenScale.scaleX, 75 * ScreenScale.scaleX, 182 * ScreenScale.scaleY, 249 * ScreenScale.scaleY);
		move[24] = new MoveModifier(0.5f, 75 * ScreenScale.scaleX, 35 * ScreenScale.scaleX, 249 * ScreenScale.scaleY, 249 * ScreenScale.scaleY);
		move[25] = new MoveModifier(0.5f, 35 * ScreenScale.scaleX, 35 * ScreenScale.scaleX, 249 * ScreenScale.scaleY, 105 * ScreenScale.scaleY);
		move[26] = new MoveModifier(0.5f, 35 * ScreenScale.scaleX, 106 * ScreenScale.scaleX, 105 * ScreenScale.scaleY, 105 * ScreenScale.scaleY);
		move[27] = new MoveModifier(0.5f, 106 * ScreenScale.scaleX, 106 * ScreenScale.scaleX, 105 * ScreenScale.scaleY, 143 * ScreenScale.scaleY);
		move[28] = new MoveModifier(0.5f, 106 * ScreenScale.scaleX, 244 * ScreenScale.scaleX, 143 * ScreenScale.scaleY, 143 * ScreenScale.scaleY);
		move[29] = new MoveModifier(0.5f, 244 * ScreenScale.scaleX, 244 * ScreenScale.scaleX, 143 * ScreenScale.scaleY, 79 * ScreenScale.scaleY);
		move[30] = new MoveModifier(0.5f, 244 * ScreenScale.scaleX, 156 * ScreenScale.scaleX, 79 * ScreenScale.scaleY, 79 * ScreenScale.scaleY);
		move[31] = new MoveModifier(0.5f, 156 * ScreenScale.scaleX, 156 * ScreenScale.scaleX, 79 * ScreenScale.scaleY, 39 * ScreenScale.scaleY);
		// The loop has no end count, so the ball keeps circling while the player waits for the
		// right moment.
		LoopEntityModifier lem = new LoopEntityModifier(new SequenceEntityModifier(move));
		ballSprite.registerEntityModifier(lem);
		
		tr = loadRegion(128, 128, "stage" + levelName + "/button_on.png");			
		zIndex = nextZIndex();
		this.buttonSprite = new DraggableSprite(197, 201, 85, 85, tr, zIndex);
		// Like the pegs in DiskStackScene, the button goes through addSprite, and onAreaTouched
		// matches taps against it.
		this.addSprite(this.buttonSprite);
		this.buttonSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// With alpha blending and alpha 0, the button is not seen until a press flashes it.
		this.buttonSprite.setAlpha(0);
				
		// Five progress sprites along the bottom, one per route cell in route order, all hidden
		// once attached.
		stageSprites = new ArrayList();
		tr = loadRegion(256, 128, "stage" + levelName + "/1.png");			
		zIndex = nextZIndex();
		stageSprites.add(new DraggableSprite(-14, 500, 141, 96, tr, zIndex));
		tr = loadRegion(128, 128, "stage" + levelName + "/2.png");			
		zIndex = nextZIndex();
		stageSprites.add(new DraggableSprite(89, 499, 108, 96, tr, zIndex));
		tr = loadRegion(128, 128, "stage" + levelName + "/3.png");			
		zIndex = nextZIndex();
		stageSprites.add(new DraggableSprite(171, 503, 94, 94, tr, zIndex));
		tr = loadRegion(256, 128, "stage" + levelName + "/4.png");			
		zIndex = nextZIndex();
		stageSprites.add(new DraggableSprite(252, 502, 131, 94, tr, zIndex));
		tr = loadRegion(256, 128, "stage" + levelName + "/5.png");						
		zIndex = nextZIndex();
		stageSprites.add(new DraggableSprite(336, 500, 154, 95, tr, zIndex));
		
		for (DraggableSprite _sp : (ArrayList<DraggableSprite>)stageSprites) {
			this.attachEntity(_sp);
			_sp.setVisible(false);
		}
		// super.buildScene runs after every level sprite is attached.
		super.buildScene();
	}

	@Override
	public final void onIdle() {}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// Taps are ignored while the game is paused.
			if (game.paused) {
				return false;
			}
			// Touches that the base scene handles never reach the button check.
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			// Only a finger-down on the button counts as a press.
			if (pSceneTouchEvent.isActionDown() && buttonSprite.equals(pTouchArea)) {
				SoundBank.clickSound.play();
				// Flashes the button from fully opaque to transparent over half a second as press
				// feedback.
				buttonSprite.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
				checkBallPosition();
				return true;
			}
			
		} catch (Exception ex) {
			// Any exception during handling reports the event as unhandled.
			return false;
		}
		return false;
	}
}
