/*
 * Sets up challenge level 80 with the fill-board hint, an ActionHandler overlay built with 8, the
 * panel shown, and a door.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.tables.ActionHandler;
import app.text.GameText;

public class Stage80 extends ChallengeScreen {
	public Stage80(GameScene g) {
		super(g, GameText.fillBoardHintText);
		
		setOverlay(new ActionHandler(this, 8));
		showPanel();
	}

	@Override
	public final void build() {
		levelName = "80";
		
		createDoor(165, 183, 256, 512, false);
		
		super.build();
	}
}
