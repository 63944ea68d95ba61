/*
 * Sets the Progress10 achievement's ID (14), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress10Achievement extends Achievement {

    public Progress10Achievement() {
        this.ID = AchievementsType.PROGRESS10_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS10_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS10_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
