/*
 * Sets the Progress19 achievement's ID (32), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress19Achievement extends Achievement {

    public Progress19Achievement() {
        this.ID = AchievementsType.PROGRESS19_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS19_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS19_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
