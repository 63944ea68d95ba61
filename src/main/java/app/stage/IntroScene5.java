/*
 * Sets up level "10" as a challenge screen: the constructor passes hint text hintD1, installs a
 * PlumberLevel overlay built with 3 and shows the panel, and createScene places the door before
 * the base setup.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import plumber.PlumberLevel;

public class IntroScene5 extends ChallengeScreen
{
    public IntroScene5(GameScene pGame)
    {
        super(pGame, GameText.hintD1);
        setOverlay(new PlumberLevel(this, 3));
        showPanel();
    }

    @Override
    public final void createScene()
    {
        levelName = "10";
        createDoor(147F, 145F, 256, 512, false);
        super.createScene();
    }
}
