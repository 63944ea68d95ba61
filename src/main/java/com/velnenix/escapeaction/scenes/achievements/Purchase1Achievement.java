/*
 * Defines the first purchase achievement on the PurchaseAchievement type, setting its ID, text
 * keys, its own texture and a reward of 50.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Purchase1Achievement extends PurchaseAchievement {
	public Purchase1Achievement() {
		ID = AchievementsType.PURCHASE1_ACHIEVEMENT;
		name = StringsResources.PURCHASE1_ACHIEVEMENT_NAME;
		textureName = "Purchase1Achievement";
		description = StringsResources.PURCHASE1_ACHIEVEMENT_DESCRIPTION;
		reward = 50;
	}
}
