/*
 * Challenge level built around a puzzle overlay: an UnblockMeBoard created with 10. createScene
 * sets level name "25", places the door, then runs the parent setup.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class StageTenScene2 extends ChallengeScreen {

	public StageTenScene2(GameScene game) {
		super(game, GameText.blockKeyHintText);
		setOverlay(new UnblockMeBoard(this, 10));
		showPanel();
	}

	@Override
	public final void createScene() {
		levelName = "25";
		
		/** door */
		createDoor(134f, 146f, 256, 512, false);
		
		super.createScene();
	}
}
