/*
 * Sets the Progress3 achievement's ID (7), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress3Achievement extends Achievement {

    public Progress3Achievement() {
        this.ID = AchievementsType.PROGRESS3_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS3_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS3_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
