/*
 * Sets up a challenge screen with the fill-board hint text: the constructor installs an
 * ActionHandler built with this scene and 3 as the overlay, then shows the panel, and buildScene
 * only names the level and places the door before the base setup.
 */
package app.stage;

import app.tables.ActionHandler;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/** Stage 80. */
public class Stage80Scene extends ChallengeScreen {
	public Stage80Scene(final GameScene parentRef) {
		super(parentRef, GameText.fillBoardHintText);
		final ActionHandler handler = new ActionHandler(this, 3);
		setOverlay(handler);
		showPanel();
	}

	@Override
	public final void buildScene() {
		levelName = "80";
		createDoor(165, 183, 256, 512, false);
		super.buildScene();
	}
}
