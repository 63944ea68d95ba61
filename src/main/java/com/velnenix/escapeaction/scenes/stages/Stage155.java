/*
 * Sets up a challenge room around a Lead The Ball mini-game created with the argument 6, and
 * starts the challenge as soon as the room is constructed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

// Challenge: Lead The Ball
public class Stage155 extends ChallengeRoom {

	public Stage155(GameScene gameScene) {
		super(gameScene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
		setMiniGame(new LeadTheBallGame(this, 6));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {
		// stageName is "75" here, not this class's own number, so whatever the base room builds
		// from it uses that value.
		stageName = "75";

		initSides(155, 172, 256, 256);
		
		super.initRoom();
	}
	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS15_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
