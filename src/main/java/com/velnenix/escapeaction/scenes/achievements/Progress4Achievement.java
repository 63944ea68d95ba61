/*
 * Sets the Progress4 achievement's ID (8), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress4Achievement extends Achievement {

    public Progress4Achievement() {
        this.ID = AchievementsType.PROGRESS4_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS4_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS4_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
