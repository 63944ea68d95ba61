/*
 * A level with six number tiles, where each tap moves a tile to its next frame and wraps around
 * after frame 21. After every tap the tiles are checked against six target frame indices, and once
 * each target is shown by some tile the door fades out. Taps are ignored once the base scene's
 * finished flag is set.
 */
package app.stage;

import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TileMatchScene extends LevelScene {

	public int tileCount;
	public int[] targetTileIndices;
	public SpriteList tiles;

	public TileMatchScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown() && !finished) {
				for (Iterator i = tiles.iterator(); i.hasNext();) {
					NumberSprite tile = (NumberSprite) i.next();
					if (tile.equals(pTouchArea)) {
						int currTileIndex = tile.getCurrentTileIndex();
						// Frames cycle from 0 to tileCount - 1 and wrap, so frame 21 goes back to
						// 0.
						tile.setCurrentTileIndex(currTileIndex < tileCount - 1 ? currTileIndex + 1
								: 0);
						// num matched
						int matched = 0;
						// Each target is counted at most once, if any tile shows it, so all six
						// must be on screen together; with six tiles, each tile must show a
						// different target, e.g. 4, 11, 13, 16, 18, 21 in any order.
						for (int j = 0; j < targetTileIndices.length; j++) {
							// i = tiles
							for (i = tiles.iterator(); i.hasNext();) {
								NumberSprite t2 = (NumberSprite) i.next();
								if (t2.getCurrentTileIndex() == targetTileIndices[j]) {
									matched++;
									break;
								}
							}
						}
						if (matched == targetTileIndices.length)
							onSolved();
						// The tap sound plays after the solve check and still plays on the solving
						// tap.
						SoundBank.tapSound.play();
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void createLevel() {
		levelName = "158";
		createDoor(141, 173, 512, 512, true);
		tileCount = 22;
		// The texture is a 5×5 grid of 25 cells, of which only the first 22 are reachable by
		// cycling.
		targetTileIndices = new int[] { 4, 11, 13, 16, 18, 21 };
		TiledTextureRegion numbersTexture = loadTiledRegion("stage"
				+ levelName + "/items.png", 512, 512, 5, 5);
		tiles = new SpriteList();
		// Every tile starts on frame 0, which is not one of the targets.
		tiles.add(new NumberSprite(31, 105, 60, 60, numbersTexture, 0,
				nextZIndex()));
		// In this AndEngine version the current tile index is stored on the TiledTextureRegion, so
		// each tile gets its own deep copy and can change frame on its own.
		tiles.add(new NumberSprite(31, 220, 60, 60, numbersTexture
				.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(31, 340, 60, 60, numbersTexture
				.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(383, 105, 60, 60, numbersTexture
				.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(383, 220, 60, 60, numbersTexture
				.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(383, 340, 60, 60, numbersTexture
				.deepCopy(), 0, nextZIndex()));
		for (Iterator i = tiles.iterator(); i.hasNext();)
			addSprite((NumberSprite) i.next());
		super.createLevel();
	}
}
