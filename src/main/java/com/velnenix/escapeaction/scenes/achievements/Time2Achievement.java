/*
 * Defines a time achievement with threshold 1 and reward 30, which TimeAchievement's float check
 * compares against.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Time2Achievement extends TimeAchievement {

	public Time2Achievement() {
		ID = AchievementsType.TIME2_ACHIEVEMENT;
		name = StringsResources.TIME2_ACHIEVEMENT_NAME;
		textureName = "TimeAchievement";
		description = StringsResources.TIME2_ACHIEVEMENT_DESCRIPTION;
		time = 1;
		reward = 30;
	}
}
