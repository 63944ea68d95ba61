/*
 * Sets up a challenge room whose mini-game, a FullSquareGame created with 8, is attached and then
 * started straight from the constructor.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage190 extends ChallengeRoom {
	
	public Stage190(GameScene mainScene) {
		super(mainScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
		
		setMiniGame(new FullSquareGame(this, 8));
		
		startChallenge();
	}
	
	@Override
	protected void initRoom() {
		// The stage name is "80", not "190", so anything the base classes build from stageName
		// uses that prefix.
		super.stageName = "80";
		initSides(165, 183, 256, 512);
		
		super.initRoom();
	}
	
}
