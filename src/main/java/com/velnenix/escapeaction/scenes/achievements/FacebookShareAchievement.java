/*
 * Defines the achievement with ID FACEBOOK_SHARE_ACHIEVEMENT (3), its FacebookAchievement texture
 * and a reward of 50; checkCondition returns true for any argument.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class FacebookShareAchievement extends Achievement{
    public FacebookShareAchievement() {
        this.ID = AchievementsType.FACEBOOK_SHARE_ACHIEVEMENT;
        this.name = StringsResources.FACEBOOK_SHARE_ACHIEVEMENT_NAME;
        this.textureName="FacebookAchievement";
        this.description = StringsResources.FACEBOOK_SHARE_ACHIEVEMENT_DESCRIPTION;
        this.reward = 50;
    }

    @Override
    public boolean checkCondition(int param) {
        return true;
    }
}
