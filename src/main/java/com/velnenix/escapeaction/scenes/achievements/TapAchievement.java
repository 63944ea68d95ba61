/*
 * Defines the tap achievement, which passes once a tap count reaches 1000 and grants a reward of
 * 30.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class TapAchievement extends Achievement {
	private int numberOfTaps;

	public TapAchievement() {
		ID = AchievementsType.TAP_ACHIEVEMENT;
		name = StringsResources.TAP_ACHIEVEMENT_NAME;
		textureName = "OtherAchievement";
		description = StringsResources.TAP_ACHIEVEMENT_DESCRIPTION;
		// This is the threshold read by checkCondition below.
		numberOfTaps = 1000;
		reward = 30;
	}

	@Override
	public boolean checkCondition(int value) {
		// The comparison is inclusive: a value of 999 fails and 1000 passes.
		return value >= numberOfTaps;
	}
}
