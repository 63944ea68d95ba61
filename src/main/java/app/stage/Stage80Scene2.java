/*
 * A challenge screen for level 80 that runs its game in an ActionHandler overlay with mode 7,
 * shows the panel right away and adds a door.
 */
package app.stage;

import app.game.ChallengeScreen;
import app.game.GameScene;
import app.text.GameText;
import app.tables.ActionHandler;

public class Stage80Scene2 extends ChallengeScreen {

	public Stage80Scene2(GameScene game) {
		super(game, GameText.fillBoardHintText);
		// Создать игровой  оверлей
		setOverlay( new ActionHandler(this, 7) );
		showPanel();
	}
	@Override
	public final void createScene() {
		levelName = "80";
		
		//---------------------------Добавить дверь с оверлеем
		createDoor(165, 183, 256, 512, false);
		super.createScene();
	}

}
