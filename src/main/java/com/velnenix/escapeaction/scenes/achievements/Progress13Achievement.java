/*
 * Sets the Progress13 achievement's ID (26), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress13Achievement extends Achievement {

    public Progress13Achievement() {
        this.ID = AchievementsType.PROGRESS13_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS13_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS13_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
