/*
 * Defines the second purchase achievement on the PurchaseAchievement type, setting its ID, text
 * keys, its own texture and a reward of 250.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StringsResources;

public class Purchase2Achievement extends PurchaseAchievement {
	public Purchase2Achievement() {
		ID = AchievementsType.PURCHASE2_ACHIEVEMENT;
		name = StringsResources.PURCHASE2_ACHIEVEMENT_NAME;
		textureName = "Purchase2Achievement";
		description = StringsResources.PURCHASE2_ACHIEVEMENT_DESCRIPTION;
		reward = 250;
	}
}
