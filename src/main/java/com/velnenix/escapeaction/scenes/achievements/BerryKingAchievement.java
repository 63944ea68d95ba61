/*
 * Defines the achievement with ID BERRY_KING_ACHIEVEMENT (100), its texture and a reward of 50;
 * checkCondition ignores its argument and returns true for any value.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class BerryKingAchievement extends Achievement {

    public BerryKingAchievement() {
        this.ID = AchievementsType.BERRY_KING_ACHIEVEMENT;
        this.name = StringsResources.BERRY_KING_ACHIEVEMENT_NAME;
        this.textureName="BerryKingAchievement";
        this.description = StringsResources.BERRY_KING_ACHIEVEMENT_DESCRIPTION;
        this.reward = 50;
    }

    @Override
    public boolean checkCondition(int param) {
        return true;
    }
}
