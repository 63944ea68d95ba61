/*
 * Challenge screen that shows an UnblockMeBoard overlay on construction. createScene sets the
 * level name, places a closed door and then runs the base scene setup.
 */
package app.stage;

import app.board.UnblockMeBoard;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

public class LevelScene2 extends ChallengeScreen
{
	public LevelScene2(GameScene newGameScene)
	{
		super(newGameScene, GameText.blockKeyHintText);
		setOverlay(new UnblockMeBoard(this, 5));
		showOverlay();
	}

	@Override
	public final void createScene()
	{		
		levelName = "25";													
		
		//Place a closed door hotspot at the specified location.
		createDoor(134, 146, 256, 512, false);
		
		super.createScene();
	}
}
