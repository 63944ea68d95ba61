/*
 * Defines the shake achievement, which passes once a shake count reaches a fixed threshold held in
 * its own field.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class ShakeAchievement extends Achievement {
	private int numberOfShakes;
	
	public ShakeAchievement() {
		ID = AchievementsType.SHAKE_ACHIEVEMENT;
		name = StringsResources.SHAKE_ACHIEVEMENT_NAME;
		textureName = "OtherAchievement";
		description = StringsResources.SHAKE_ACHIEVEMENT_DESCRIPTION;
		// This is the threshold read by checkCondition. No reward is assigned in this constructor.
		this.numberOfShakes = 100;
	}

	@Override
	public boolean checkCondition(int value) {
		// Inclusive comparison: with a threshold of 100, a value of 99 fails and 100 passes.
		return value >= numberOfShakes;
	}
}
