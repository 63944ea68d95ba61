/*
 * A challenge room that hosts an unblock-style minigame created with the argument 2 and starts the
 * challenge as soon as the room is built. When its doors open, it first unlocks the second
 * progress achievement and then runs the base door opening.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage25 extends ChallengeRoom {

	public Stage25(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		setMiniGame(new UnblockMeGame(this, 2));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "25";

		initSides(134, 146, 256, 512);
		
		super.initRoom();
	}

	@Override
	protected void openDoors() {
		// The achievement unlock comes before the base class opens the doors.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS2_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
