/*
 * Sets up a challenge stage that shows the fill-board hint, overlays an ActionHandler built with
 * 1, and places the door before the base scene builds.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.tables.ActionHandler;
import app.text.GameText;

public class OptionsScene extends ChallengeScreen {
    public OptionsScene(GameScene gameScene) {
        super(gameScene, GameText.fillBoardHintText);
        setOverlay(new ActionHandler(this, 1));
        showPanel();
    }

    @Override
    public final void buildScene() {
        this.levelName = "80";
        super.createDoor(165.0f, 183.0f, 256, 512, false);
        super.buildScene();
    }
}
