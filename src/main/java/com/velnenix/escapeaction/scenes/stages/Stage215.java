package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

/**
 * Same level name and door as Stage25, but the overlay board is built with 13.
 */
public class Stage215 extends ChallengeRoom {

	public Stage215(GameScene g) {
		super(g, StringsResources.CHALLENGE_ROOM_5_TARGET);
		this.setMiniGame(new UnblockMeGame(this, 13));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "25";
		initSides(134, 146, 256, 512);
		super.initRoom();
	}
}
