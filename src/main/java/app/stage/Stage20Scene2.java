package app.stage;

import app.dispatch4.MemoryLevelScene;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/**
 * This challenge screen shows the clear-tiles hint, and its overlay is set before showPanel.
 */
public class Stage20Scene2 extends ChallengeScreen {
    public Stage20Scene2(GameScene gameScene) {
        super(gameScene, GameText.clearTilesHint);
        setOverlay(new MemoryLevelScene(this, 1));
        showPanel();
    }

    @Override
    public final void buildScene() {
        this.levelName = "20";
        super.createDoor(171.0f, 174.0f, 256, 512, false);
        super.buildScene();
    }
}
