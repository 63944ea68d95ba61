/*
 * Uses ID 17 + 1 = 18 and a threshold of 25, so a count of 24 fails and 25 passes; the reward is
 * 10.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Challenge2Achievement extends ChallengeAchievement {

    public Challenge2Achievement() {
        this.ID = AchievementsType.CHALLENGE2_ACHIEVEMENT;
        this.name = StringsResources.CHALLENGE2_ACHIEVEMENT_NAME;
        this.textureName = "ChallengeAchievement";
        this.description = StringsResources.CHALLENGE2_ACHIEVEMENT_DESCRIPTION;
        this.targetValue = 25;
        this.reward = 10;
    }
}
