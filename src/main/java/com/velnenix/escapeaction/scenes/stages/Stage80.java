/*
 * Challenge room that shows the full-square target text, attaches a FullSquareGame created with
 * this room and 1, and starts the challenge as soon as it is constructed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage80 extends ChallengeRoom {


    public Stage80(GameScene scene) {
        super(scene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
        setMiniGame(new FullSquareGame(this, 1));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        super.stageName = "80";
        super.initSides(165, 183, 256, 512);
        super.initRoom();
    }
}
