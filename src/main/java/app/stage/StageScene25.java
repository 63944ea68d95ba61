/*
 * Challenge screen showing GameText.blockKeyHintText, with an UnblockMeBoard built with 3 as its
 * overlay; buildScene names the level and places the door before the parent setup.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class StageScene25 extends ChallengeScreen {

	public StageScene25(GameScene game) {
		super(game, GameText.blockKeyHintText);

		setOverlay(new UnblockMeBoard(this, 3));
		showPanel();
	}

	@Override
	public final void buildScene() {

		levelName = "25";

		boolean reverseOutDirection = false;

		createDoor(134, 146, 256, 512, reverseOutDirection);
		super.buildScene();
	}

}
