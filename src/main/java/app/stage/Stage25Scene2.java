/*
 * Challenge screen for stage 25 that shows the block-key hint and an UnblockMeBoard overlay built
 * with 6, then places its door before the base class loads the stage.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class Stage25Scene2 extends ChallengeScreen {

    public Stage25Scene2(final GameScene game) {
        super(game, GameText.blockKeyHintText);        
        setOverlay(new UnblockMeBoard(this, 6));
        showPanel();
    }
    @Override
    public final void loadStage() {
        levelName = "25";
        createDoor(134f, 146f, 256, 512, false);
        super.loadStage();
    }
}
