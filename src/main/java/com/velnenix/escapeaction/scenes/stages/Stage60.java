/*
 * Sets up a challenge room whose task is a FindMatchGame built with the value 2, and starts the
 * challenge directly in the constructor; initRoom only sets the stage name "20" and the side
 * values before the base setup.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.findmatch.FindMatchGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage60 extends ChallengeRoom {

	public Stage60(GameScene scene){
		super(scene, StringsResources.CHALLENGE_ROOM_20_TARGET);

		setMiniGame(new FindMatchGame(this, 2));
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "20";

		initSides(171, 174, 256, 512);

		super.initRoom();

	}

}
