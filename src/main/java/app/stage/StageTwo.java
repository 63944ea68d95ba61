/*
 * Shows a challenge screen with the hintH1 text and a ChallengeOverlay given 4, opens its panel at
 * once, and loads level 75 with a 256×256 door.
 */
package app.stage;

import app.challenge.ChallengeOverlay;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class StageTwo extends ChallengeScreen {

    public StageTwo(GameScene game) {
        super(game, GameText.hintH1);

        setOverlay(new ChallengeOverlay(this, 4));
        showPanel();
    }

    @Override
    public final void loadScene() {
        levelName = "75";
        createDoor(155f, 172f, 256, 256, false);

        super.loadScene();
    }
}
