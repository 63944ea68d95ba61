/*
 * Sets the Progress21 achievement's ID (34), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress21Achievement extends Achievement {

    public Progress21Achievement() {
        this.ID = AchievementsType.PROGRESS21_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS21_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS21_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
