package app.stage;

import app.dispatch4.MemoryLevelScene;
import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;

/**
 * Challenge screen with a MemoryLevelScene overlay in mode 3. Only the level name and door are set
 * here.
 */
public class Stage20Scene extends ChallengeScreen{
	public Stage20Scene(GameScene game) {
		super(game, GameText.clearTilesHint);
		setOverlay( new MemoryLevelScene(this, 3) );
		showPanel();
	}

	@Override
	public final void createScene() {
		levelName = "20";
		
		//---------------------------Добавить дверь с оверлеем
		createDoor(171, 174, 256, 512, false);
		
		super.createScene();
	}
}
