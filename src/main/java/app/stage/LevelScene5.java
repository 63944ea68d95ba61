/*
 * Challenge screen for level 5. The constructor installs an ActionHandler overlay built with 5 and
 * shows the panel. loadScene sets the level name and door before the base loader runs.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.tables.ActionHandler;
import app.text.GameText;

public class LevelScene5 extends ChallengeScreen
{

	public LevelScene5(GameScene game) 
	{
		super(game,GameText.fillBoardHintText);
		
		setOverlay(new ActionHandler(this,5));
		
		showPanel();
	}

	@Override
	public final void loadScene() 
	{
		this.levelName = "80";	

		createDoor(165,183,256,512,false);
		
		super.loadScene();
	}

}
