/*
 * Sets up a challenge room that plays a FullSquareGame created with 4 and this room, starting the
 * challenge as soon as the room is constructed, with the stage name set to 80 for its
 * initialisation.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage130 extends ChallengeRoom {
	public Stage130(GameScene scene) {
		super(scene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);

		setMiniGame(new FullSquareGame(this, 4));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "80";
		initSides(165, 183, 256, 512);
		super.initRoom();
	}
}
