/*
 * Builds challenge room 10 with the CHALLENGE_ROOM_10_TARGET text and a PlumberGame mini-game
 * created with the value 5. The constructor sets that mini-game before it calls startChallenge.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.plumber.PlumberGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage90 extends ChallengeRoom {

	public Stage90(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_10_TARGET);
		setMiniGame(new PlumberGame(this, 5));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "10";
		initSides(147, 145, 256, 512);
		
		super.initRoom();
	}
}
