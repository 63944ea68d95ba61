/*
 * Opens and closes the achievements dialog on a menu scene and passes its scroll and touch input
 * to an AchievementsView. It also uses a saved count to decide whether the achievement list grew
 * since the last check, and scrolls to the first achievement flagged new.
 */
package com.velnenix.escapeaction.scenes.achievements;

import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

public class AchievementsController extends AbstractController {
	
	private AchievementsView view;
	private CoreScene scene;
	private GameModel model;

	public AchievementsController(CoreScene scene, GameModel model) {
		this.model = model;
		this.scene = scene;
		view = new AchievementsView(scene, model);
	}
	
	@Override
	public boolean processTap(Scene.ITouchArea touchArea, TouchEvent event) {
		Log.i(this.getClass().getName(), "Achievement processTap");
		// Only a tap inside the close button is consumed; any other tap returns false.
		if(view.getCloseButton().contains(event.getX(), event.getY())){
			SoundsEnum.POP_UP_CLOSE.play();
			hideView();
			return true;
		}
		return false;
	}
	
	public boolean containsNewAchievs(){
		int achievNow = AchievementsManager.getInstance().getAchievementModel().getAchievements().size();
		Saver.loadLastAchievsNumber();
		// On a first run, with no saved count and no completed levels, the count is seeded with
		// the current size, so nothing is reported as new.
		if (Constants.LAST_ACHIEVS_NUMBER == 0 && Constants.COMPLETED_LEVELS.intValue() == 0) Constants.LAST_ACHIEVS_NUMBER = achievNow; 
		// E.g. a saved 38 with 40 now gives true; 40 is then saved, so the next call gives false
		// until the list grows again.
		boolean flag = Constants.LAST_ACHIEVS_NUMBER < achievNow;
		Constants.LAST_ACHIEVS_NUMBER = achievNow;
		Saver.saveLastAchievsNumber();
		return flag;
	}

    public void scrollDownToNewAchievs() {
        ArrayList<Achievement> achievs = AchievementsManager.getInstance().getAchievementModel().getAchievements();
        for (int i = 0;  i < achievs.size(); i++) {
            if (achievs.get(i).isNew()) {
                // Each row is 142 stage units high, so row i sits at -i*142 before scaling. The
                // first new row wins, and with none there is no scroll.
                view.scrollDownTo(-i * StagePosition.applyV(142));
                return;
            }
        }
    }

    public void showView() {
		showView(true);
	}
	
	public void showView(boolean showNewBadges) {
        ((MenuScene)scene).setDialogShowed(true);
        // The cast above requires the scene to be a MenuScene; rows are refreshed before the view
        // is attached.
        view.update();
        if (!showNewBadges){
			view.hideNewBadges();
		}
		scene.attachChild(view);
	}
	
	public void hideView(){
        ((MenuScene)scene).setDialogShowed(false);
        scene.detachChild(view);
	}

	public void onScroll(ScrollDetector scrollDetector, TouchEvent pSceneTouchEvent, float pDistanceX, float pDistanceY) {
        view.onScroll(scrollDetector,pSceneTouchEvent,pDistanceX,pDistanceY);
    }

    public boolean onSceneTouchEvent(Scene mAlteredScene, TouchEvent event) {
        return view.onSceneTouchEvent(mAlteredScene, event);
    }
}
