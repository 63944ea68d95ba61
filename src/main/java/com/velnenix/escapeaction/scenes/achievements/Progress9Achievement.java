/*
 * Defines one progress achievement whose constructor sets the inherited ID, name and description
 * keys, the shared progress texture and a reward of 10.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Progress9Achievement extends Achievement {
	public Progress9Achievement() {
		ID = AchievementsType.PROGRESS9_ACHIEVEMENT;
		name = StringsResources.PROGRESS9_ACHIEVEMENT_NAME;
		textureName = "ProgressAchievement";
		description = StringsResources.PROGRESS9_ACHIEVEMENT_DESCRIPTION;
		reward = 10;
	}
}
