/*
 * Defines the Halloween progress achievement, whose constructor sets its ID, its text keys, a
 * Halloween-specific texture and a reward of 150, which matches the Christmas one.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class ProgressHalloween1Achievement extends Achievement {
	public ProgressHalloween1Achievement() {
		ID = AchievementsType.PROGRESS_HALLOWEEN1_ACHIEVEMENT;
		name = StringsResources.PROGRESS_HALLOWEEN1_ACHIEVEMENT_NAME;
		textureName = "ProgressHalloweenAchievement";
		description = StringsResources.PROGRESS_HALLOWEEN1_ACHIEVEMENT_DESCRIPTION;
		reward = 150;
	}
}
