package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;

/**
 * Level scene that records moves as letters: "C" for cycling the lights sprite and "S" for
 * swapping it with the red tile.
 */
public class TileSwapScene extends LevelScene {
	public String tiles, target;
	public NumberSprite lightsSprite;
	public DraggableSprite redTile;

	public TileSwapScene(GameScene game) {
		super(game);
		this.game.setVisible(true); this.game.setIgnoreUpdate(false);
	}

	@Override public final void onSolved() {
		fadeOutDoor();
		SoundBank.successSound.play();
	}

	@Override public final void populate() {
		levelName = "206";
		createDoor(177, 158, 512, 512, true);

		addSprite(redTile = new DraggableSprite(45, 283, loadAssetRegion("stage" + levelName + "/red.png"),
				nextZIndex()));
		addSprite(lightsSprite = new NumberSprite(345, 283, loadTiledRegion("stage" + levelName + "/lights.png", 512, 256, 3, 2),
				0, nextZIndex()));

		tiles = "";
		// The target is matched as a substring of the move history, so earlier wrong moves never
		// block a later correct sequence.
		target = "SSSCSSSSSSSCSSSSSSSSSSSCCCSSSSSSSSSSSSSSSCCCCCSSSSSSSSSSSSSSSSSSSCCCCCSSSSSSSSSSSSSSSSSSSSSSS";

		super.populate();
	}

	public final void checkSolved() {
		// The lights sheet is split 3 by 2 into six frames. Removing runs of six "C" treats a full
		// cycle as no move, so "SCCCCCCS" becomes "SS".
		tiles = tiles.replace("CCCCCC", "");
		if(tiles.contains(target)) {
			onSolved();
		}
	}

	@Override public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float xIn, float yIn) {
		try {
			// Ignore touches when paused
			if(game.paused)
				return false;

			// Call superclass functions
			if(super.onAreaTouched(touch, area, xIn, yIn)) {
				return true;
			}

			// Ignore lifting.
			if (!touch.isActionDown())
				return false;

			if(lightsSprite.equals(area)) {
				SoundBank.clickSound.play();
				lightsSprite.nextTile();
				tiles = tiles + "C";
				checkSolved();
				return true;
			}
			if(redTile.equals(area)) {
				SoundBank.clickSound.play();
				float tx = redTile.getX(), ty = redTile.getY();
				// The two sprites trade places, using the saved coordinates of the red tile.
				redTile.setPosition(lightsSprite.getX(), lightsSprite.getY());
				lightsSprite.setPosition(tx, ty);
				tiles = tiles + "S";
				checkSolved();

				return true;
			}
		} catch(Exception e) {}
		return false;
	}
}
