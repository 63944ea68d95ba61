/*
 * Level screen that sets up its hint text and a board overlay, shows its panel on construction,
 * and on build names the level and places the door.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class IntroScene extends ChallengeScreen {
	public IntroScene(GameScene parentLayer) {
		super(parentLayer, GameText.blockKeyHintText);
		setOverlay(new UnblockMeBoard(this, 11));
		showPanel();
	}

	@Override
	public final void buildStage() {
		super.levelName = "25";
    createDoor(134, 146, 256, 512, false);
		super.buildStage();
	}
}
