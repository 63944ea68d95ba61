/*
 * A challenge screen that shows the hint header, puts a hint overlay on itself and opens its panel
 * at construction, then loads level 75.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.hint.HintOverlay;
import app.text.GameText;

public class PictureScene extends ChallengeScreen {

	public PictureScene(GameScene game) {
		super(game, GameText.hintH1);

		setOverlay(new HintOverlay(this, 8));
		showPanel();
	}

	@Override
	public final void loadScene() {
		// The level name and the door must be set before the base loadScene runs.
		levelName = "75";
		createDoor(155, 172, 256, 256, false);
		super.loadScene();
	}

}
