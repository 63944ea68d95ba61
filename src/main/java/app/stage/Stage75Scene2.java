/*
 * A challenge screen for level "75" that shows a hint text and opens an overlay LevelScene, built
 * with the argument 5, as soon as it is constructed.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import game.leadtheball.LevelScene;

public class Stage75Scene2 extends ChallengeScreen
{
	public Stage75Scene2(GameScene game)
	{
		super(game, GameText.hintH1);
		setOverlay(new LevelScene(this, 5));
		showOverlay();
	}

	@Override
	public final void loadStage()
	{
		levelName = "75";
		createDoor(155, 172,  256, 256, false);
		super.loadStage();
	}
}
