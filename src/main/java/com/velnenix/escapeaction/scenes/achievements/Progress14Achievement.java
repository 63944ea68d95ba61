/*
 * Sets the Progress14 achievement's ID (27), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress14Achievement extends Achievement {

    public Progress14Achievement() {
        this.ID = AchievementsType.PROGRESS14_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS14_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS14_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
