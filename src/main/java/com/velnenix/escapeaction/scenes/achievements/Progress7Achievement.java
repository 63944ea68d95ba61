/*
 * Sets the Progress7 achievement's ID (11), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress7Achievement extends Achievement {

    public Progress7Achievement() {
        this.ID = AchievementsType.PROGRESS7_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS7_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS7_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
