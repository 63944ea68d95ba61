package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.tables.ActionHandler;
import app.text.GameText;

/**
 * A challenge screen whose own setup only names the level and adds a door.
 */
public class SimpleScene extends ChallengeScreen {


    // Constructor
    public SimpleScene(GameScene game) {

        super(game, GameText.fillBoardHintText);
        setOverlay(new ActionHandler(this, 9));
        // The panel is shown from the constructor, before setup runs.
        showPanel();
    }

    // Set up level
    @Override
    public final void setup() {

        super.levelName = "80";  // The level-name is used to find graphical assets
        createDoor(165, 183, 256, 512, false);          // Make the door

        // Finalise and exit
        super.setup();
    }
}
