/*
 * Sets up a challenge room whose goal is an UnblockMeGame built with 12, started as soon as the
 * room is constructed. The room reuses the stage 25 art, and opening the doors first unlocks the
 * PROGRESS19 achievement.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage195 extends ChallengeRoom {

	public Stage195(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		
		setMiniGame(new UnblockMeGame(this, 12));
		
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "25";
		initSides(134f, 146f, 256, 512);
		
		super.initRoom();
	}
	
	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS19_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
