/*
 * Runs challenge room five as a wrapped UnblockMeGame built with 5. It loads the art and sides
 * from the stage "25" folder and unlocks a progress achievement when the doors open. The mini game
 * is set before startChallenge runs.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage85 extends ChallengeRoom {

	public Stage85(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		setMiniGame(new UnblockMeGame(this, 5));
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
		// The achievement is unlocked before the parent opens the doors.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS8_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}

}
