/*
 * Runs a challenge room around a FullSquare mini-game built with the value 5. Each time the doors
 * open, it unlocks a progress achievement before the base class opens them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage145 extends ChallengeRoom {

	public Stage145(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
		// The mini-game is set before the challenge is started.
		setMiniGame(new FullSquareGame(this, 5));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {
		// stageName is "80" here, not this class's number.
		stageName = "80";
		initSides(165,183,256,512);
		super.initRoom();
	}
	
	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS14_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
}
