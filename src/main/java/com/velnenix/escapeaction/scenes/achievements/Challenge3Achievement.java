/*
 * Uses a threshold of 50 with a reward of 15, so checkCondition(49) is false and
 * checkCondition(50) is true.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Challenge3Achievement extends ChallengeAchievement {

    public Challenge3Achievement() {
        this.ID = AchievementsType.CHALLENGE3_ACHIEVEMENT;
        this.name = StringsResources.CHALLENGE3_ACHIEVEMENT_NAME;
        this.textureName = "ChallengeAchievement";
        this.description = StringsResources.CHALLENGE3_ACHIEVEMENT_DESCRIPTION;
        this.targetValue = 50;
        this.reward = 15;
    }
}
