/*
 * Sets up a challenge room that runs a PlumberGame created with 4 and starts it in the
 * constructor. initRoom sets stageName to "10" before the base setup runs.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.plumber.PlumberGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage70 extends ChallengeRoom {

    public Stage70(final GameScene scene) {
        super(scene, StringsResources.CHALLENGE_ROOM_10_TARGET);
        setMiniGame(new PlumberGame(this, 4));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "10";
        initSides(147, 145, 256, 512);

        super.initRoom();
    }
}
