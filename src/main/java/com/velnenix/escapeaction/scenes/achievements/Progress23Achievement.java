/*
 * Sets the Progress23 achievement's ID (36, the top of the 0–36 block), name, description, the
 * shared ProgressAchievement texture and a reward of 10.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress23Achievement extends Achievement {

    public Progress23Achievement() {
        this.ID = AchievementsType.PROGRESS23_ACHIEVEMENT;
        this.name = StringsResources.PROGRESS23_ACHIEVEMENT_NAME;
        this.textureName="ProgressAchievement";
        this.description = StringsResources.PROGRESS23_ACHIEVEMENT_DESCRIPTION;
        this.reward = 10;
    }
}
