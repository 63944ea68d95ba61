/*
 * Challenge screen for level 20: it passes the clear-tiles hint up, installs a MemoryLevelScene
 * overlay with argument 2, shows the panel and places the door.
 */
package app.stage;

import app.dispatch4.MemoryLevelScene;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class IntroScene4 extends ChallengeScreen {

	public IntroScene4(GameScene game) {
		super(game, GameText.clearTilesHint);

		this.setOverlay(new MemoryLevelScene(this, 2));

		showPanel();
	}

	@Override
	public final void loadScene() {
		levelName = "20";
		createDoor(171, 174, 256, 512, false);

		super.loadScene();
	}
}
