/*
 * Defines the Christmas progress achievement, whose constructor sets its ID, its text keys, a
 * Christmas-specific texture and a reward of 150, which is higher than the numbered progress ones.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class ProgressChristmas1Achievement extends Achievement {
	public ProgressChristmas1Achievement() {
		ID = AchievementsType.PROGRESS_CHRISTMAS1_ACHIEVEMENT;
		name = StringsResources.PROGRESS_CHRISTMAS1_ACHIEVEMENT_NAME;
		textureName = "ProgressChristmasAchievement";
		description = StringsResources.PROGRESS_CHRISTMAS1_ACHIEVEMENT_DESCRIPTION;
		reward = 150;
	}
}
