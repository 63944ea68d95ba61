/*
 * Sets the Progress18 achievement's ID (31), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress18Achievement extends Achievement {

    public Progress18Achievement() {
        this.ID = AchievementsType.PROGRESS18_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS18_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS18_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
