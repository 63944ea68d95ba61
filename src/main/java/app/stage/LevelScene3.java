/*
 * Sets up a challenge level whose play happens in a shell-game overlay, which the constructor
 * creates and then shows the panel. When solved, the overlay is closed with a
 * ModifierActionListener2. The static runSuperOnSolved gives outside code a path to the inherited
 * onSolved, which this class's override otherwise hides.
 */
package app.stage;

import java.util.ArrayList;

import app.dialog.HelpDialog;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.game.ModifierActionListener2;
import app.text.GameText;
import dratatia.DrataTiaScene;
import tips.MasterTip;
import tips.Tip;

public class LevelScene3 extends ChallengeScreen {

	public LevelScene3(GameScene game) {
		super(game, GameText.ballFindText);

		// Setup the shell game scene
		setOverlay(new DrataTiaScene(this, 1));

		showPanel();
	}

	// Lets the overlay's listener run the inherited solve action
	public static void runSuperOnSolved(LevelScene3 scene) {
		scene.superOnSolved();
	}

	@Override public final void onSolved() {
		overlay.close(new ModifierActionListener2(this, 9));
	}

	@Override public final void populate() {
		levelName = "35";
		createDoor(130, 161, 256, 512, false);

		progress.setLists(
				new Tip[] { new MasterTip() },
				new Tip[] { (Tip) ((ArrayList) progress.catalog.tips).get(2) }
		);
		com.facebook.appevents.g.k(progress.itemLists);
		helpDialog = new HelpDialog(progress, this);
	}

	private void superOnSolved() {
		super.onSolved();
	}
}
