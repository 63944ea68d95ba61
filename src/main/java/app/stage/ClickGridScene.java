/*
 * Runs a puzzle level with an invisible grid of 6 rows by 4 columns of sprites that briefly flash
 * when tapped. Each tap appends its "(row,col)" pair to a running log. Once the log contains the
 * fixed target sequence, onSolved opens the door, plays the success sound and sets solved, and
 * grid taps are then ignored.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class ClickGridScene extends LevelScene {

	public DraggableSprite[][] buttons;
	public String clickLog;
	public boolean solved;

	public ClickGridScene(GameScene game) {
		super(game);
		this.game.setVisible(true); this.game.setIgnoreUpdate(false);
	}

	@Override public final void onSolved() {
		fadeOutDoor();
		solved = true;
		SoundBank.successSound.play();
	}

	@Override public final void populate() {
		final String lab = "stage" + (levelName = "228");
		createDoor(144, 168, 256, 512, true);

		clickLog = "";
		buttons = new DraggableSprite[6][4];
		for(int y = 0; y < buttons.length; ++y) {
			for(int x = 0; x < buttons[0].length; ++x) {
				// Cells are spaced 44.4 apart horizontally from x 144 and 48 apart vertically from
				// y 163; for example, row 2, column 3 sits at (277.2, 259).
				buttons[y][x] = new DraggableSprite(144.0f + x * 44.4f, (float)(y * 48 + 162 + 1), loadAssetRegion(lab + "/click.png"), nextZIndex());
				buttons[y][x].setAlpha(0);
				addSprite(buttons[y][x]);
			}
		}

		super.populate();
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

			// Check if challenge was solved
			if (solved) {
				return false;
			}

			for(int y = 0; y < buttons.length; ++y) {
				for(int x = 0; x < buttons[0].length; ++x) {
					if(buttons[y][x] == null)
						continue;
					if (buttons[y][x].equals(area)) {
						SoundBank.clickSound.play();
						// Flashes the invisible cell from alpha 0 to 1 and back, 0.35 seconds each
						// way, leaving it invisible again.
						buttons[y][x].registerEntityModifier(
								new SequenceEntityModifier(
										new AlphaModifier(0.35f, 0f, 1f),
										new AlphaModifier(0.35f, 1f, 0f)
								)
						);

						clickLog += "(" + y + "," + x + ")";
						// The log is never trimmed, so earlier wrong taps don't matter: the check
						// runs after every tap, and the first history that ends in the eight
						// target pairs solves the level.
						if(clickLog.contains(
								"(4,0)(1,3)(1,0)(4,3)(3,3)(3,1)(0,1)(0,0)"
						)) {
							onSolved();
						}
						return true;
					}
				}
			}
		} catch(Exception e) {}
		return false;
	}
}
