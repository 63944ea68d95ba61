/*
 * Keeps one shared instance that unlocks achievements by ID, credits their coin reward and shows
 * each fresh unlock in a popup, one at a time. Unlocks are queued and only the first starts the
 * popup. onAnimationFinished, which the popup calls when it ends, drops the finished entry and
 * shows the next. setAchievementModel must run before any unlock, since both overloads read the
 * model.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.utils.Saver;

import java.util.ArrayList;

import org.anddev.andengine.util.Callback;

public class AchievementsManager implements IAchievementAnimationCallBack {
	private AchievementsModel achievementModel;
	private ArrayList<Achievement> achievementQueue = new ArrayList<Achievement>();
    private static AchievementsManager instance;
	private GameModel gameModel;
	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public AchievementsModel getAchievementModel() {
		return achievementModel;
	}

	public void setAchievementModel(GameModel gameModel) {
		achievementModel = gameModel.getAchievementsModel();
		this.gameModel = gameModel;
	}

	public Callback getCallback() {
		return callback;
	}

	public AchievementsManager() {
	}

    public static synchronized AchievementsManager getInstance(){
        if (instance == null) {
            instance = new AchievementsManager();
        }
        return instance;
    }

	/**
	 * Returns true only when an achievement with this ID was still locked; unknown IDs and repeat
	 * unlocks give false. The reward is credited at once, not when the popup shows.
	 */
	public boolean unlockAchievement(int number, AchievementsPopup achievementsPopup) {
		synchronized (achievementModel) {
            for (Achievement achievement: achievementModel.getAchievements()) {
                if (achievement.getID() == number) {
                    if (!achievement.isUnloked()) {
                        achievementQueue.add(achievement);
                        achievement.setUnloked(true);
                        Saver.saveAchievements();
                        // A size of 1 means no popup was running, so this one starts now; later
                        // entries wait for onAnimationFinished.
                        if (achievementQueue.size() == 1) {
                            achievementsPopup.update(achievementQueue.get(0), this);
                        }
                        gameModel.getMoneyModel().update(achievement.getReward());
                        return true;
                    }
                }
            }
            return false;
        }
	}

    /**
     * Marks and saves the unlock without queuing a popup or crediting the reward.
     */
    public void unlockAchievement(int number) {
            for (Achievement achievement: achievementModel.getAchievements()) {
                if (achievement.getID() == number) {
                    if (!achievement.isUnloked()) {
                        achievement.setUnloked(true);
                        Saver.saveAchievements();
                    }
                }
            }
    }

    @Override
    public void onAnimationFinished(AchievementsPopup achievementsPopup) {
        // With an empty queue, e.g. after clearQueue, nothing happens and the callback is not
        // fired.
        if (achievementQueue.size() != 0) {
            achievementQueue.remove(0);
            if (achievementQueue.size() > 0) {
                achievementsPopup.update(achievementQueue.get(0), this);
            }
            if (callback != null) {
                callback.onCallback(null);
            }
        }
    }

    public void clearQueue(){
        achievementQueue.clear();
    }
}
