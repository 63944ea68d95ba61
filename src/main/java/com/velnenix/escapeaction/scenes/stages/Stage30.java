/*
 * Builds a challenge room with the target text CHALLENGE_ROOM_10_TARGET that hosts a PlumberGame
 * created with this room and the value 2, and starts the challenge as soon as the room is
 * constructed.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.plumber.PlumberGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage30 extends ChallengeRoom {

    public Stage30(GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_10_TARGET);
        setMiniGame(new PlumberGame(this, 2));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        initSides(147, 145, 256, 512);

        super.initRoom();
    }
}
