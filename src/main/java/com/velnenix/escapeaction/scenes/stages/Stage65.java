/*
 * A challenge room that hands its play to an unblock-style mini game, created with the argument 4
 * and started from the constructor. When its doors open it first unlocks the sixth progress
 * achievement and then lets the base room open them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage65 extends ChallengeRoom {
	
	public Stage65(GameScene gameScene) { 
		super(gameScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		// The mini game must be set before startChallenge is called.
		setMiniGame(new UnblockMeGame(this, 4));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {
		// The stage name is set to "25", so skin paths built from it use that name.
		stageName = "25";
		initSides(134, 146, 256, 512);
		super.initRoom();  
	}

	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS6_ACHIEVEMENT, getAchievementPopUp());	
		super.openDoors();
	}
	
}
