/*
 * Levels scene for the Christmas pack. It passes that pack to LevelsScene and builds a Christmas
 * controller paired with a Christmas view on this scene.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;

public class ChristmasLevelsScene extends LevelsScene {

	public ChristmasLevelsScene(IAndengineResourceManager rm, GameModel gameModel) {
		super(rm, gameModel, AvailableGamePacks.christmas);
	}

	@Override
	protected void createLevelController() {
		levelController = new ChristmasLevelController(gameModel, this, new ChristmasLevelView(this));
		
	}

	
	
}
