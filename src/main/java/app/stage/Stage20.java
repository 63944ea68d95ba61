/*
 * Sets up challenge level 20 with the clear-tiles hint, a MemoryLevelScene overlay built with 0,
 * the panel shown, and a door.
 */
package app.stage;

import app.dispatch4.MemoryLevelScene;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class Stage20 extends ChallengeScreen {
	public Stage20(GameScene g) {
		super(g, GameText.clearTilesHint);
		
		setOverlay(new MemoryLevelScene(this, 0));
		showPanel();
	}

	@Override
	public final void build() {
		levelName = "20";
		
		createDoor(171, 174, 256, 512, false);
		
		super.build();
	}
}
