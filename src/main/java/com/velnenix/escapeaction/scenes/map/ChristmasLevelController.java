/*
 * Level controller for the Christmas pack. It adds nothing to LevelController.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.scenes.CoreScene;

public class ChristmasLevelController extends LevelController {

	public ChristmasLevelController(GameModel gameModel, CoreScene scene, LevelView levelView) {
		super(gameModel, scene, levelView);
	}
	
}
