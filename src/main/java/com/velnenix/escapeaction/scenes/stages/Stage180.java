/*
 * Sets up a challenge room that runs an UnblockMeGame built with the value 11 and starts the
 * challenge right from the constructor.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage180 extends ChallengeRoom {

	public Stage180(GameScene gameScene) {
		super(gameScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		
		setMiniGame(new UnblockMeGame(this, 11));
		startChallenge();

	}
	
	@Override
	protected void initRoom() {
		// Uses the stage 25 assets for its sides.
		stageName = "25";
		
		initSides(134, 146, 256, 512);
		
		super.initRoom();
	}
}
