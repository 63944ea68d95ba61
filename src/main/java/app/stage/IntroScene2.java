/*
 * A challenge screen showing the GameText.hintH1 hint that, when constructed, sets a StageOverlay
 * built from itself and 6 and shows its panel; setupStage names level 75.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import game.leadtheball.StageOverlay;

public class IntroScene2 extends ChallengeScreen {

	public IntroScene2(GameScene game1) {
		super(game1, GameText.hintH1);
		
		// Set up the stage overlay
		StageOverlay scene2 = new StageOverlay(this, 6);
		super.setOverlay(scene2);
		
		this.showPanel();
	}

	@Override
	public final void setupStage() {
		this.levelName = "75";
		this.initStage(155, 172, 256, 256, false);

		super.setupStage();
	}
}
