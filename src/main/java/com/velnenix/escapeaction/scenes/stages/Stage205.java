package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.findmatch.FindMatchGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

/**
 * Challenge room with a FindMatchGame of level 3. Only the level name and door are set
 * here.
 */
public class Stage205 extends ChallengeRoom{
	public Stage205(GameScene game) {
		super(game, StringsResources.CHALLENGE_ROOM_20_TARGET);
		setMiniGame( new FindMatchGame(this, 3) );
		startChallenge();
	}

	@Override
	protected void initRoom() {
		stageName = "20";
		
		//---------------------------Добавить дверь с оверлеем
		initSides(171, 174, 256, 512);
		
		super.initRoom();
	}
}
