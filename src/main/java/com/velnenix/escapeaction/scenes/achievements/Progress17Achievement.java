/*
 * Sets the Progress17 achievement's ID (30), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress17Achievement extends Achievement {

    public Progress17Achievement() {
        this.ID = AchievementsType.PROGRESS17_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS17_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS17_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
