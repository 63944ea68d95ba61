/*
 * Defines the rate achievement with its ID, text keys, texture and a reward of 20, and overrides
 * the check so it always passes.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class RateAchievement extends Achievement {
	public RateAchievement() {
		ID = AchievementsType.RATE_ACHIEVEMENT;
		name = StringsResources.RATE_ACHIEVEMENT_NAME;
		textureName = "RateAchievement";
		description = StringsResources.RATE_ACHIEVEMENT_DESCRIPTION;
		reward = 20;
	}
	
	/**
	 * Ignores value and returns true for every input, including zero or negative values.
	 */
	@Override
	public boolean checkCondition(int value) {
		return true;
	}
}
