/*
 * Sets up a challenge room whose mini game is a LeadTheBallGame built with this room and 5, starts
 * it from the constructor, and names the stage "75".
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage140 extends ChallengeRoom {
	public Stage140(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
		
		setMiniGame(new LeadTheBallGame(this, 5));
		
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "75";
		initSides(155, 172, 256, 256);
		
		super.initRoom();
	}
}
