package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/**
 * Same level name and door as Stage25Scene, but the overlay board is built with 13.
 */
public class Stage25BonusScene extends ChallengeScreen {

	public Stage25BonusScene(GameScene g) {
		super(g, GameText.blockKeyHintText);
		UnblockMeBoard bb = new UnblockMeBoard(this, 13);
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
