/*
 * Defines a time achievement whose inherited float check passes once the value reaches 1. No
 * reward is assigned in this constructor.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Time1Achievement extends TimeAchievement {
	public Time1Achievement() {
		ID = AchievementsType.TIME1_ACHIEVEMENT;
		name = StringsResources.TIME1_ACHIEVEMENT_NAME;
		textureName = "TimeAchievement";
		description = StringsResources.TIME1_ACHIEVEMENT_DESCRIPTION;
		time = 1;
	}
}
