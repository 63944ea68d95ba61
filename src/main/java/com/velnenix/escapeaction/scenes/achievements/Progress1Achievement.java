/*
 * Sets the Progress1 achievement's ID (5), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress1Achievement extends Achievement {

    public Progress1Achievement() {
        this.ID = AchievementsType.PROGRESS1_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS1_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS1_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
