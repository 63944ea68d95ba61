/*
 * Defines the share achievement with its ID, text keys, texture and a reward of 20, and overrides
 * the check so it always passes.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class ShareAchievement extends Achievement {
	public ShareAchievement() {
		ID = AchievementsType.SHARE_ACHIEVEMENT;
		name = StringsResources.SHARE_ACHIEVEMENT_NAME;
		textureName = "ShareAchievement";
		description = StringsResources.SHARE_ACHIEVEMENT_DESCRIPTION;
		reward = 20;
	}

	/**
	 * Returns true whatever value is passed, so the argument has no effect.
	 */
	@Override
	public boolean checkCondition(int value) {
		return true;
	}
}
