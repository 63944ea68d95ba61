/*
 * Sets up a challenge room that runs a find-the-match mini game created with argument 1, starts
 * the challenge at construction, and loads its scene under stage name 20.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.findmatch.FindMatchGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage40 extends ChallengeRoom {	
	
	public Stage40(GameScene gameScene) {
		super(gameScene, StringsResources.CHALLENGE_ROOM_20_TARGET);		
		
		setMiniGame(new FindMatchGame(this, 1));
		startChallenge();
	}
	
	@Override
	protected void initRoom() {
		stageName = "20";
		initSides(171, 174, 256, 512);	
		
		super.initRoom();
	}
}
