/*
 * Handles input on a level map. Touches and scrolls go straight to the view, and taps are checked
 * against the home button, then the shop button, then each level button in order. A level button
 * opens the game only for indices below AVAILABLE_LEVELS, and the stage index adds the current
 * pack's offset.
 */
package com.velnenix.escapeaction.scenes.map;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

public class LevelController extends AbstractController{

	private GameModel gameModel;
	private LevelView levelView;
	private CoreScene scene;
	
	public LevelController(GameModel gameModel, CoreScene scene, LevelView levelView) {
		this.levelView = levelView;
		// The view is scrolled to the current level before it is attached to the scene.
		levelView.scrollDownToCurrentLevel();
		scene.attachChild(levelView);
		this.scene = scene;
	}

	public boolean onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene pScene, TouchEvent pSceneTouchEvent) {
		return levelView.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	public void onScroll(ScrollDetector pScrollDetector, TouchEvent touchEvent, float pDistanceX, float pDistanceY) {
		levelView.onScroll(pScrollDetector, touchEvent, pDistanceX, pDistanceY);
	}
	
	@Override
	public boolean processTap(Scene.ITouchArea pTouchArea,
			TouchEvent pSceneTouchEvent) {
		if (levelView.getHomeButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			Constants.sceneManager.setMainMenuScreen();
			return true;
		} else if (levelView.getShopButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) { 
			SoundsEnum.MENU_CLICK.play();
			((LevelsScene) scene).setShopView();
			return true;
		} else {
			// The first button containing the point decides the result. A tap that misses
			// everything returns false.
			for (int i = 0; i < levelView.getLevelButtons().size(); i++) {
				if (levelView.getLevelButtons().get(i).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					return processLevelButtonClick(i);
				}
			}
		}
		return false;
	}
	
	protected boolean processLevelButtonClick(int index) {
		if (index <= Constants.AVAILABLE_LEVELS-1) {
			// Example: index 3 with a pack offset of 20 sets CURRENT_LEVEL to 23.
			Constants.CURRENT_LEVEL = index + Constants.currentGamePack.getStagesIndexOffset();
			Constants.sceneManager.setGameScreen();
			return true;
		}
		return false;
	}

	public boolean isScrolling() {
		return levelView.isScrolling();
	}

	public void setWait() {
		levelView.setWait();
	}

	
	
}
