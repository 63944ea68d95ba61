/*
 * Sets the Progress12 achievement's ID (25), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress12Achievement extends Achievement {

    public Progress12Achievement() {
        this.ID = AchievementsType.PROGRESS12_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS12_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS12_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
