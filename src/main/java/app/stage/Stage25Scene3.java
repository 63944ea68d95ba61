package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class Stage25Scene3 extends ChallengeScreen
{
    public Stage25Scene3(GameScene gameReference)
    {
        super(gameReference, GameText.blockKeyHintText);

        // The overlay is set and the panel shown here, before loadLevel runs.
        setOverlay(new UnblockMeBoard(this, 8));
        showPanel();
    }

    @Override
    public void loadLevel()
    {
        this.levelName = "25";

        this.createDoor(134, 146, 256, 512, false);

        super.loadLevel();
    }
}
