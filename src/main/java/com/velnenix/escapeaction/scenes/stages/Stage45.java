/*
 * Runs a challenge room built around an UnblockMeGame mini-game, created with the argument 3 and
 * started from the constructor. The room uses stage name "25" and its own side setup. Opening its
 * doors first unlocks a progress achievement, passing the room's achievement pop-up.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage45 extends ChallengeRoom {
	public Stage45(GameScene gameScene) {
		super(gameScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		setMiniGame(new UnblockMeGame(this,3));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {				
		this.stageName = "25";
		initSides(134, 146, 256, 512);
		
		super.initRoom();
	}

	@Override
	protected void openDoors() {
		// The achievement is unlocked before the base class opens the doors.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS4_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
