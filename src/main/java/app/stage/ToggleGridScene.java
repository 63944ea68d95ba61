/*
 * Runs a grid puzzle of 60 tiles, 5 rows of 12 columns, all hidden at first; each tap on a tile
 * toggles its visibility. After each toggle, every tile's visibility is checked against
 * targetPattern in the row-major order loadLevel creates the tiles. When all 60 match, the door
 * fades out. Each group of three columns uses one of four color regions.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class ToggleGridScene extends LevelScene {
	public ArrayList tileSprites;
	public int columnCount = 12, colorsPerRow = 3, rowCount = 5;
	public PointF gridOrigin = new PointF(1, 370);
	public float columnSpacing = 50, rowSpacing = 50;

	/**
	 * One entry per tile, index r * 12 + c; a nonzero entry means that tile must be visible.
	 */
	public final int[] targetPattern = new int[] { 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 1, 1,
			0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1,
			0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1 };

	public ToggleGridScene(GameScene game) {
		super(game);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadLevel() {
		levelName = "2001";
		createDoor(181, 168, 512, 512, true);

		columnCount = 12;
		colorsPerRow = 3;
		rowCount = 5;
		gridOrigin = new PointF(1, 370);
		// Negative spacing makes neighbouring tiles overlap by 7 units. loadLevel sets these
		// values before any tile is laid out, replacing the field initializers.
		columnSpacing = -7;
		rowSpacing = -7;

		TextureRegion[] colorRegions = new TextureRegion[] {
				loadRegion(64, 64, "stage" + levelName + "/blue.png"),
				loadRegion(64, 64, "stage" + levelName + "/orange.png"),
				loadRegion(64, 64, "stage" + levelName + "/cyan.png"),
				loadRegion(64, 64, "stage" + levelName + "/violette.png") };

		tileSprites = new ArrayList();

		for (int r = 0; r < rowCount; r++) {
			for (int c = 0; c < columnCount; c++) {
				// Integer division groups columns by three: columns 0-2 use region 0, 3-5 region
				// 1, and 9-11 region 3. columnCount / colorsPerRow must not exceed the four
				// regions.
				int tileIndex = c / colorsPerRow;
				TextureRegion region = colorRegions[tileIndex];
				// The step is region size plus spacing. For a 64-wide region the step is 57, so
				// column 2 sits at x 1 + 114 = 115.
				float x = gridOrigin.x + c * (region.getWidth() + columnSpacing);
				float y = gridOrigin.y + r * (region.getHeight() + rowSpacing);

				// Each tile gets its own copy of its color region.
				tileSprites.add(new DraggableSprite(x, y, region.deepCopy(), nextZIndex()));
			}
		}

		for (Object obj : tileSprites) {
			DraggableSprite sprite = (DraggableSprite) obj;
			addSprite(sprite);
			sprite.setVisible(false);
		}

		super.loadLevel();
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchedArea, float arg2,
			float arg3) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(touchEvent, touchedArea, arg2, arg3))
				return true;

			if (touchEvent.isActionDown())
				for (Object obj : tileSprites) {
					DraggableSprite tile = (DraggableSprite) obj;
					if (tile.equals(touchedArea)) {
						SoundBank.soundL.play();
						tile.setVisible(!tile.isVisible());

						for (Object o : tileSprites) {
							DraggableSprite item = (DraggableSprite) o;

							boolean on = item.isVisible();
							// indexOf finds the item's position, which matches the row-major order
							// the tiles were added in.
							int targetState = targetPattern[tileSprites.indexOf(item)];

							// The first mismatch ends the check with the touch consumed; reaching
							// the end of the loop means every tile matches.
							if (on != (0 != targetState))
								return true;
						}

						fadeOutDoor();

						return true;
					}
				}

		} catch (Exception e) {
		}

		return false;
	}
}
