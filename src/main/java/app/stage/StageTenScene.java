/*
 * Challenge stage showing blockKeyHintText with a PlumberLevel overlay built with argument 1. If
 * building or showing the overlay throws, the stage solves at once. solve fades the overlay out
 * and still calls ChallengeScreen's solve if that fade throws.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import app.touch.EmptyModifierListener;
import plumber.PlumberLevel;

public class StageTenScene extends ChallengeScreen {

	public StageTenScene(GameScene game) {
		super(game, GameText.blockKeyHintText);
		
		try {
			setOverlay(new PlumberLevel(this, 1));
			showPanel();
		}
		catch (Exception e) {
			solve();
		}
		
	}
	@Override
	public final void loadScene() {
		
		levelName = "10";
		
		createDoor(147F, 145F, 256, 512, false);

		super.loadScene();
		
	}

	@Override
	public final void solve() {
		try {
			overlay.fadeOut(new EmptyModifierListener());
			super.solve();
		}
		catch (Exception e) {
			super.solve();
		}
	}
	

}
