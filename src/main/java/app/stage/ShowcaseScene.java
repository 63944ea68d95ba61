/*
 * Challenge screen showing the hint GameText.hintD1, with a PlumberLevel built with 2 as its
 * overlay and the panel shown at once; buildScene adds the door before the parent setup.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import plumber.PlumberLevel;

public class ShowcaseScene extends ChallengeScreen {

	public ShowcaseScene(GameScene game) {
		super(game, GameText.hintD1);

		setOverlay(new PlumberLevel(this, 2));
		showPanel();
	}

	@Override
	public final void buildScene() {

		boolean reverseOutDirection = false;

		createDoor(147, 145, 256, 512, reverseOutDirection);
		super.buildScene();
	}

}
