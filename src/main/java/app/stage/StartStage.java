/*
 * Level "10" challenge screen: the constructor passes the hintD1 text, sets a PlumberLevel overlay
 * built with 5 and shows the panel, and loadScene places the door.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import plumber.PlumberLevel;

public class StartStage extends ChallengeScreen
{
	public StartStage(GameScene game)
	{
		super(game, GameText.hintD1);
		setOverlay(new PlumberLevel(this, 5));
		showPanel();
	}
	
	
	
	@Override
	public final void loadScene()
	{
		levelName = "10";
		createDoor(147, 145, 256, 512, false);
		
		super.loadScene();
	}
}
