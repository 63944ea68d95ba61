/*
 * Sets the Progress2 achievement's ID (6), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress2Achievement extends Achievement {

    public Progress2Achievement() {
        this.ID = AchievementsType.PROGRESS2_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS2_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS2_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
