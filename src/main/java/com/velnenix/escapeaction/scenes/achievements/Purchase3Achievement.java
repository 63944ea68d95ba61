/*
 * Defines the third purchase achievement on the PurchaseAchievement type, setting its ID, text
 * keys, its own texture and a reward of 500.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Purchase3Achievement extends PurchaseAchievement {
	public Purchase3Achievement() {
		ID = AchievementsType.PURCHASE3_ACHIEVEMENT;
		name = StringsResources.PURCHASE3_ACHIEVEMENT_NAME;
		textureName = "Purchase3Achievement";
		description = StringsResources.PURCHASE3_ACHIEVEMENT_DESCRIPTION;
		reward = 500;
	}
}
