/*
 * Level controller for the Halloween pack. It adds nothing to LevelController.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.scenes.CoreScene;

public class HalloweenLevelController extends LevelController {

	public HalloweenLevelController(GameModel gameModel, CoreScene scene, LevelView levelView) {
		super(gameModel, scene, levelView);
	}
	
}
