/*
 * Sets up a challenge room around a LeadTheBallGame: the constructor passes the challenge target
 * text, installs the minigame with argument 7, and starts the challenge at once.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

/**
 * This stage is for minigame {@link LeadTheBallGame}.
 */
public class Stage170 extends ChallengeRoom {


	
	public Stage170(GameScene scene) {
		super(scene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
		setMiniGame(new LeadTheBallGame(this, 7));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {

		stageName = "75";
		initSides(155, 172, 256, 256);

		
		super.initRoom();
	}

}
