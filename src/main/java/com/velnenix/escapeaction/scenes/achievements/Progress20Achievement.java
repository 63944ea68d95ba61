/*
 * Sets the Progress20 achievement's ID (33), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress20Achievement extends Achievement {

    public Progress20Achievement() {
        this.ID = AchievementsType.PROGRESS20_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS20_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS20_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
