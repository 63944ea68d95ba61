/*
 * Sets up a challenge room whose door opens through an UnblockMeGame built with 10 and started
 * right in the constructor, and unlocks a progress achievement when the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage165 extends ChallengeRoom {
	public Stage165(GameScene gameScene) {
		super(gameScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		setMiniGame(new UnblockMeGame(this, 10));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		// Skins are looked up under the stage 25 name rather than 165, and the side offsets are
		// written as differences from 147 and 170.
		stageName = "25";
		initSides(147 - 13, 170 - 24, 256, 512);
		super.initRoom();
	}
	
	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS16_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}

}
