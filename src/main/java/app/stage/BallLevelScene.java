/*
 * Builds a level with six stacked ball sprites, a colored ball placed on top of them, six waypoint
 * lists and a row of six tappable digit sprites. Tapping the colored ball sets animating and calls
 * advanceStep, which schedules a 1.2 s DelayModifier on the colored ball whose listener,
 * PieceMoveListener, is handed this scene; taps on it are ignored until advanceStep finds step
 * equal to paths.size() and clears animating. Tapping a digit moves it to its next tile, and once
 * every digit matches targetTiles, onSolved calls fadeIn on all balls and fades out the door.
 * Touches are ignored while the game is paused.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.ItemList;

public class BallLevelScene extends LevelScene {
	/**
	 * True while a step sequence runs; set by the tap that starts one and cleared only by
	 * advanceStep once step reaches paths.size().
	 */
	public boolean animating;
	/**
	 * Compared with paths.size() in advanceStep and put back to 0 when the two are equal.
	 */
	public int step;
	/**
	 * One ItemList of PointF waypoints per entry; the six lists hold 2, 4, 5, 4, 6 and 2 points.
	 */
	public ItemList paths;
	public ItemList balls;
	public DraggableSprite coloredBall;
	/**
	 * Entry j is checked against targetTiles[j], so the order sprites are added in is the order of
	 * the solution.
	 */
	public ArrayList digitSprites;
	// tile index each digit has to show for the level to be solved
	public final int[] targetTiles = new int[]{2, 2, 4, 4, 5, 6};
	@Override
	public final void loadScene() {
		levelName = "112";
		createDoor(165, 192, 256, 256, false);
		animating = false;
		step = 0;
		// The first ball uses the loaded region and the other five get deepCopy instances, so each
		// sprite has a region of its own.
		TextureRegion region = loadRegion(128, 128, "stage" + levelName + "/ball.png");
		balls = new ItemList();
		// All six balls share one position and size, so they sit stacked on one spot.
		balls.add(new DraggableSprite(202, 255, 75, 75, region, nextZIndex()));
		balls.add(new DraggableSprite(202, 255, 75, 75, region.deepCopy(), nextZIndex()));
		balls.add(new DraggableSprite(202, 255, 75, 75, region.deepCopy(), nextZIndex()));
		balls.add(new DraggableSprite(202, 255, 75, 75, region.deepCopy(), nextZIndex()));
		balls.add(new DraggableSprite(202, 255, 75, 75, region.deepCopy(), nextZIndex()));
		balls.add(new DraggableSprite(202, 255, 75, 75, region.deepCopy(), nextZIndex()));
		paths = new ItemList();
		ItemList path = new ItemList();
		path.add(new PointF(17, 150));
		path.add(new PointF(387, 360));
		paths.add(path);
		path = new ItemList();
		path.add(new PointF(17, 150));
		path.add(new PointF(17, 255));
		path.add(new PointF(17, 360));
		path.add(new PointF(387, 255));
		paths.add(path);
		path = new ItemList();
		path.add(new PointF(387, 150));
		path.add(new PointF(387, 360));
		path.add(new PointF(17, 150));
		path.add(new PointF(17, 255));
		path.add(new PointF(17, 360));
		paths.add(path);
		path = new ItemList();
		path.add(new PointF(387, 150));
		path.add(new PointF(387, 360));
		path.add(new PointF(17, 150));
		path.add(new PointF(17, 360));
		paths.add(path);
		path = new ItemList();
		path.add(new PointF(387, 150));
		path.add(new PointF(387, 255));
		path.add(new PointF(387, 360));
		path.add(new PointF(17, 150));
		path.add(new PointF(17, 255));
		path.add(new PointF(17, 360));
		paths.add(path);
		path = new ItemList();
		path.add(new PointF(387, 255));
		path.add(new PointF(17, 255));
		paths.add(path);
		
		region = loadRegion(128, 128, "stage" + levelName +"/colored-ball.png");
		// Created after the balls, so it takes a later z index than any of them, at the same
		// position and size.
		coloredBall = new DraggableSprite(202, 255, 75, 75, region, nextZIndex());
		addSprite(coloredBall);
		for (int i = 0; i < balls.size(); i++) {
			attachEntity((DraggableSprite)balls.get(i));
		}
		// A sheet of 5 columns by 2 rows gives ten tiles; each digit sprite starts on tile 0.
		TiledTextureRegion digitsRegion = loadTiledRegion("stage" + levelName + "/digits.png", 128, 64, 5, 2);
		digitSprites = new ArrayList();
		digitSprites.add(new NumberSprite(122, 17, 20, 28, digitsRegion, 0, nextZIndex()));
		digitSprites.add(new NumberSprite(168, 17, 20, 28, digitsRegion.deepCopy(), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(212, 17, 20, 28, digitsRegion.deepCopy(), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(257, 17, 20, 28, digitsRegion.deepCopy(), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(302, 17, 20, 28, digitsRegion.deepCopy(), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(346, 17, 20, 28, digitsRegion.deepCopy(), 0, nextZIndex()));
		for (int i=0; i < digitSprites.size(); i++) {
			addSprite((NumberSprite)digitSprites.get(i));
		}
		// Runs only after all sprites exist and are registered.
		super.loadScene();
	}

	public BallLevelScene(GameScene gameScene) {
		super(gameScene);
	}
	@Override
	public final void onIdle() {
	}

	@Override
	public final void onSolved() {
		coloredBall.fadeIn();
		for (int i = 0; i < balls.size(); i++) {
			((DraggableSprite)balls.get(i)).fadeIn();
		}
		fadeOutDoor();
	}


	/**
	 * Ends the sequence when step equals paths.size(); otherwise it waits 1.2 s on the colored
	 * ball and then hands control to PieceMoveListener.
	 */
	public final void advanceStep() {
		if (step == paths.size()) {
			step = 0;
			animating = false;
		} else {
			coloredBall.registerEntityModifier(new DelayModifier(1.2f, new PieceMoveListener(this)));
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, final Scene.ITouchArea touchArea, float x, float y) {
		try {
			if (game.paused) {
				return false;
			}
			// The base class gets the touch first; if it consumes it, none of the level logic
			// below runs.
			if (super.onAreaTouched(event, touchArea, x, y)) {
				return true;
			}
			if (event.isActionDown()) {
				// A tap on the colored ball counts only when no sequence is running, so repeated
				// taps cannot stack delays.
				if (coloredBall.equals(touchArea) && !animating) {
					advanceStep();
					SoundBank.playSound(SoundBank.clickSound);
					animating = true;
					return true;
				} else {
					for (Iterator i = digitSprites.iterator(); i.hasNext();) {
						NumberSprite sprite = (NumberSprite)i.next();
						if (sprite.equals(touchArea)) {
							SoundBank.clickSound.play();
							sprite.nextTile();
							// Checks digits in order and returns at the first mismatch; for
							// example, tiles 2,2,4,4,5,5 fail at j = 5 because the target there is
							// 6.
							for (int j = 0; j < digitSprites.size(); j++) {
								if (((NumberSprite)digitSprites.get(j)).getCurrentTileIndex() != targetTiles[j]) {
									return true;
								}
							}
							// Reached only when all six digits show their target tiles.
							onSolved();
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

}
