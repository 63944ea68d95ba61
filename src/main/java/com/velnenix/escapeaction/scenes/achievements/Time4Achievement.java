/*
 * Defines a time achievement with threshold 3, checked by TimeAchievement's float comparison. No
 * reward is assigned in this constructor.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Time4Achievement extends TimeAchievement {

	public Time4Achievement() {
		ID = AchievementsType.TIME4_ACHIEVEMENT;
		name = StringsResources.TIME4_ACHIEVEMENT_NAME;
		textureName = "TimeAchievement";
		description = StringsResources.TIME4_ACHIEVEMENT_DESCRIPTION;
		time = 3;
	}
}
