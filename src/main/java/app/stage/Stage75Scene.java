/*
 * ChallengeScreen whose constructor overlays a LeadTheBallLevel built with this screen and 7, then
 * shows the panel; buildStage names the level and adds a 256 by 256 door before the base build.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import game.leadtheball.LeadTheBallLevel;

public class Stage75Scene extends ChallengeScreen {

	public Stage75Scene(GameScene g) {
		super(g, GameText.hintH1);
		LeadTheBallLevel level = new LeadTheBallLevel(this, 7);
		this.setOverlay(level);
		showPanel();
	}

	@Override
	public final void buildStage() {
		levelName = "75";
		createDoor(155, 172, 256, 256, false);
		super.buildStage();
	}
}
