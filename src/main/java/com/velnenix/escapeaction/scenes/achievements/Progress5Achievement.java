/*
 * Sets the Progress5 achievement's ID (9), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress5Achievement extends Achievement {

    public Progress5Achievement() {
        this.ID = AchievementsType.PROGRESS5_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS5_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS5_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
