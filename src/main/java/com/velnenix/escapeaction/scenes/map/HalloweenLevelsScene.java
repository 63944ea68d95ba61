/*
 * Levels scene for the Halloween pack. It passes that pack to LevelsScene and builds a Halloween
 * controller paired with a Halloween view on this scene.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;

public class HalloweenLevelsScene extends LevelsScene {

	public HalloweenLevelsScene(IAndengineResourceManager rm, GameModel gameModel) {
		super(rm, gameModel, AvailableGamePacks.halloween);
	}

	@Override
	protected void createLevelController() {
		levelController = new HalloweenLevelController(gameModel, this, new HalloweenLevelView(this));
		
	}

	
	
}
