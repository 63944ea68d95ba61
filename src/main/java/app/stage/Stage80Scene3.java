/*
 * Challenge screen for stage 80 that shows the fill-board hint and an ActionHandler overlay built
 * with 4, then places its door before the base class loads the stage.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.tables.ActionHandler;
import app.text.GameText;

public class Stage80Scene3  extends ChallengeScreen {

    public Stage80Scene3(final GameScene game) {
        super(game, GameText.fillBoardHintText);        
        setOverlay(new ActionHandler(this, 4));
        showPanel();
    }
    @Override
    public final void loadStage() {
        levelName = "80";
        createDoor(165f, 183f, 256, 512, false);
        super.loadStage();
    }
}
