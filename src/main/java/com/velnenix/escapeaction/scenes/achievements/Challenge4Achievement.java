/*
 * Uses the highest challenge threshold, 100, with a reward of 20; checkCondition(100) passes
 * because the comparison is inclusive.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Challenge4Achievement extends ChallengeAchievement{

    public Challenge4Achievement() {
        this.ID = AchievementsType.CHALLENGE4_ACHIEVEMENT;
        this.name = StringsResources.CHALLENGE4_ACHIEVEMENT_NAME;
        this.textureName = "ChallengeAchievement";
        this.description = StringsResources.CHALLENGE4_ACHIEVEMENT_DESCRIPTION;
        this.targetValue = 100;
        this.reward = 20;
    }
}
