/*
 * Sets the Progress6 achievement's ID (10), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress6Achievement extends Achievement {

    public Progress6Achievement() {
        this.ID = AchievementsType.PROGRESS6_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS6_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS6_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
