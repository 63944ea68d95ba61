/*
 * Sets up a challenge stage that shows the block-key hint, overlays an UnblockMeBoard built with
 * 2, and places the door before the base scene builds.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class IntroScene6 extends ChallengeScreen {
    public IntroScene6(GameScene gameScene) {
        super(gameScene, GameText.blockKeyHintText);
        setOverlay(new UnblockMeBoard(this, 2));
        showPanel();
    }

    @Override
    public final void buildScene() {
        this.levelName = "25";
        super.createDoor(134.0f, 146.0f, 256, 512, false);
        super.buildScene();
    }
}
