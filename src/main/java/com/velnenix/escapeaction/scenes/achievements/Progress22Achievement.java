/*
 * Sets the Progress22 achievement's ID (35), name, description, the shared ProgressAchievement
 * texture and a reward of 10, without overriding checkCondition.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress22Achievement extends Achievement {

    public Progress22Achievement() {
        this.ID = AchievementsType.PROGRESS22_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS22_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS22_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
