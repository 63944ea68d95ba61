/*
 * Callback interface with one method, which receives the AchievementsPopup whose animation
 * finished.
 */
package com.velnenix.escapeaction.scenes.achievements;

public interface IAchievementAnimationCallBack {
    public void onAnimationFinished(AchievementsPopup achievementPopup);
}
