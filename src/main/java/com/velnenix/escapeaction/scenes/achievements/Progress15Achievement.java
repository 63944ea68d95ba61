/*
 * Sets the Progress15 achievement's ID (28), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress15Achievement extends Achievement {

    public Progress15Achievement() {
        this.ID = AchievementsType.PROGRESS15_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS15_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS15_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
