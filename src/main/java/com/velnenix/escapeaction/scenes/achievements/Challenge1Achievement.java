/*
 * Needs a count of at least 10, since ChallengeAchievement compares param >= targetValue; unlike
 * Challenge2–4, it assigns no reward here.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Challenge1Achievement extends ChallengeAchievement {

    public Challenge1Achievement() {
        this.ID = AchievementsType.CHALLENGE1_ACHIEVEMENT;
        this.name = StringsResources.CHALLENGE1_ACHIEVEMENT_NAME;
        this.textureName = "ChallengeAchievement";
        this.description = StringsResources.CHALLENGE1_ACHIEVEMENT_DESCRIPTION;
        this.targetValue = 10;
    }
}
