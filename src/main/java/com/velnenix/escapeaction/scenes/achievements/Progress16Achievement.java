/*
 * Sets the Progress16 achievement's ID (29), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress16Achievement extends Achievement {

    public Progress16Achievement() {
        this.ID = AchievementsType.PROGRESS16_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS16_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS16_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
