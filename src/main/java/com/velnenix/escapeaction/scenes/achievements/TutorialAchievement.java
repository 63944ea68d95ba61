/*
 * Defines the tutorial achievement, setting its ID, text keys and the shared progress texture, but
 * assigning no reward.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class TutorialAchievement extends Achievement {
	public TutorialAchievement() {
		ID = AchievementsType.TUTORIAL_ACHIEVEMENT;
		name = StringsResources.TUTORIAL_ACHIEVEMENT_NAME;
		textureName = "ProgressAchievement";
		description = StringsResources.TUTORIAL_ACHIEVEMENT_DESCRIPTION;
	}
}
