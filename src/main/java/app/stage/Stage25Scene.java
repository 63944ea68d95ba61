/*
 * ChallengeScreen that puts an UnblockMeBoard, built with this screen and 12, as its overlay and
 * shows the panel on construction; buildStage creates the door, then defers to the base.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class Stage25Scene extends ChallengeScreen {

	public Stage25Scene(GameScene g) {
		super(g, GameText.blockKeyHintText);
		UnblockMeBoard bb = new UnblockMeBoard(this, 12);
		this.setOverlay(bb);
		showPanel();
	}

	@Override
	public final void buildStage() {
		levelName = "25";
		createDoor(134, 146, 256, 512, false);
		super.buildStage();
	}
}
