/*
 * ChallengeScreen that sets a PlumberLevel, built with this screen and 4, as its overlay and shows
 * the panel on construction; buildStage adds the door before the base build.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import plumber.PlumberLevel;

public class Stage10Scene extends ChallengeScreen {

	public Stage10Scene(GameScene g) {
		super(g, GameText.hintD1);
		PlumberLevel level = new PlumberLevel(this, 4);
		this.setOverlay(level);
		showPanel();
	}

	@Override
	public final void buildStage() {
		levelName = "10";
		createDoor(147, 145, 256, 512, false);
		super.buildStage();
	}
}
