/*
 * Sets the Progress11 achievement's ID (24), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress11Achievement extends Achievement {

    public Progress11Achievement() {
        this.ID = AchievementsType.PROGRESS11_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS11_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS11_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
