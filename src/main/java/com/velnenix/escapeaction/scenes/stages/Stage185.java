/*
 * Runs a challenge room that builds a lead-the-ball mini game with the argument 8 and starts it as
 * soon as the room is created. When doors open, it unlocks a progress achievement first.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage185 extends ChallengeRoom {

	public Stage185(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
		
		setMiniGame(new LeadTheBallGame(this, 8));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "75";
		
		initSides(155, 172, 256, 256);
		
		super.initRoom();
	}	
	
	@Override
	protected void openDoors() {
		// The unlock runs before the base class opens the doors, using this room's achievement
		// pop-up.
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS18_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}

}
