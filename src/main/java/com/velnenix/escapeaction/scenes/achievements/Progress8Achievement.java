/*
 * Defines one progress achievement by filling the inherited fields in its constructor: ID, name
 * and description keys, texture name and a reward of 10.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress8Achievement extends Achievement {
	public Progress8Achievement() {
		ID = AchievementsType.PROGRESS8_ACHIEVEMENT;
		name = StringsResources.PROGRESS8_ACHIEVEMENT_NAME;
		// Several achievements point at this same texture name, so it does not tell them apart.
		textureName = "ProgressAchievement";
		description = StringsResources.PROGRESS8_ACHIEVEMENT_DESCRIPTION;
		reward = 10;
	}
}
