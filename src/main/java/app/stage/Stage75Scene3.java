/*
 * A challenge stage for level 75 that shows its panel at construction, with GameText.hintH1 and an
 * OverlayAction of 2, and places a 256 by 256 door at (155, 172).
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.overlay.OverlayAction;
import app.text.GameText;

public class Stage75Scene3 extends ChallengeScreen {
	 public Stage75Scene3(GameScene game) {
	  super(game, GameText.hintH1);
	  setOverlay(new OverlayAction(this, 2));
	  showPanel();
	 }

	 @Override
	 public final void loadStage() {
	  this.levelName = "75";
	  createDoor(155.0F, 172.0F, 256, 256, false);
	  super.loadStage();
	 }
	}
