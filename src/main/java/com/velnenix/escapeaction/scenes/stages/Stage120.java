/*
 * Sets up a challenge room that plays an UnblockMe mini-game, created with the value 7, and starts
 * the challenge from the constructor.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage120 extends ChallengeRoom {

	public Stage120(GameScene scene) {
		super(scene, StringsResources.CHALLENGE_ROOM_5_TARGET);
		setMiniGame(new UnblockMeGame(this, 7));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		// Uses the name 25, not 120, for name-based lookups.
		stageName = "25";
		
		initSides(134, 146, 256, 512);
		
		super.initRoom();
	}

}
