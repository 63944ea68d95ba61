/*
 * Defines a time achievement with threshold 3 and reward 50, which TimeAchievement's float check
 * compares against.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Time3Achievement extends TimeAchievement {

	public Time3Achievement() {
		ID = AchievementsType.TIME3_ACHIEVEMENT;
		name = StringsResources.TIME3_ACHIEVEMENT_NAME;
		textureName = "TimeAchievement";
		description = StringsResources.TIME3_ACHIEVEMENT_DESCRIPTION;
		time = 3;
		reward = 50;
	}
}
