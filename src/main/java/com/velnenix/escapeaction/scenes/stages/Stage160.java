/*
 * Sets up a challenge room that hosts the full-square mini-game, giving the base class its target
 * text and using the stage name 80 with its own side layout.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage160 extends ChallengeRoom {

    public Stage160(GameScene aScene) {
        super(aScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
        // The mini-game is attached before startChallenge is called.
        setMiniGame(new FullSquareGame(this, 6));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "80";
        initSides(165, 183, 256, 512);
        super.initRoom();
    }
}
