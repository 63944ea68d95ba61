/*
 * Runs a level with a 5x5 grid of transparent digit tiles. A tap on a tile flashes it briefly and
 * appends its "row.column|" tag to sequence. The level is solved once sequence contains target
 * anywhere, so earlier wrong taps never block a win. Tapping (1,1), (2,1), (3,1), (3,2) and then
 * (4,2) builds "1.1|2.1|3.1|3.2|4.2|", which contains target.
 */
package app.stage;

import android.graphics.PointF;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Stage 2010: tap the hidden digit tiles in the right order to solve. */
public class GridStageScene extends LevelScene {
	public DraggableSprite[][] tiles;
	public String sequence = "";
	public final String target = "1.1|2.1|3.1|3.2|4.2";
	public boolean solved;

	public GridStageScene(final GameScene parentRef) {
		super(parentRef);
		parent.setVisible(true);
		parent.setIgnoreUpdate(false);
	}

	@Override
	public final void buildScene() {
		levelName = "2010";
		createDoor(181, 140, 512, 512, true);
		// Each value from 1 to 9 selects texture value-1 from tempTextures.
		final int[][] temp = { {1, 2, 3, 3, 7}, {6, 5, 8, 2, 1}, {9, 7, 4, 7, 1}, {7, 7, 1, 1, 7}, {2, 8, 3, 2, 9}};
		final TextureRegion[] tempTextures = new TextureRegion[9];
		for (int i = 0; i < tempTextures.length; i++) {
			tempTextures[i] = loadAssetRegion("stage" + levelName
					+ "/digits/" + (i + 1) + ".png");
		}
		final PointF topLeftPoint = new PointF(201, 175);
		final PointF spacingPoint = new PointF(50.1f, 50.7f);
		// A tile at row r and column c sits at (201 + 50.1c, 175 + 50.7r).
		this.tiles = new DraggableSprite[5][temp[0].length];
		for (int row = 0; row < 5; row++) {
			for (int column = 0; column < temp[0].length; column++) {
				this.tiles[row][column] = new DraggableSprite(
						topLeftPoint.x + column * spacingPoint.x, topLeftPoint.y
								+ row * spacingPoint.y, tempTextures[temp[row][column] - 1],
						nextZIndex());
				// At alpha 0 a tile cannot be seen but still counts as visible, so the isVisible
				// check in onAreaTouched passes and it stays tappable.
				tiles[row][column].setAlpha(0);
				tiles[row][column].description = row + "." + column + "|";
				addSprite(tiles[row][column]);
			}
		}
		super.buildScene();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent sceneEvent,
			final Scene.ITouchArea area, final float touchX,
				final float touchY) {
		try {
			if (parent.paused) return false;
			if (super.onAreaTouched(sceneEvent, area, touchX, touchY)) return true;
			if (sceneEvent.isActionDown() && !solved) {
				for (int row = 0; row < tiles.length; row++) {
					for (int column = 0; column < tiles[0].length; column++) {
						if (tiles[row][column].equals(area)
								&& tiles[row][column].isVisible()) {
							SoundBank.clickSound.play();
							// Clearing first restarts the flash on rapid taps: 0.25 s fading in,
							// then 0.25 s fading out.
							tiles[row][column].clearEntityModifiers();
							tiles[row][column].registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.25f, 0f, 1f),
									new AlphaModifier(0.25f, 1f, 0f)));
							sequence += tiles[row][column].description;
							if (sequence.contains(target)) {
								onSolved();
							}
							return true;
						}
					}
				}
			}
		} catch (final Exception ignored) { }
		return false;
	}

	@Override
	public final void onIdle() {
		// Not used.
	}

	@Override
	public final void onSolved() {
		// solved blocks any further taps from changing sequence.
		solved = true;
		fadeOutDoor();
	}
}
