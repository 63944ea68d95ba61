/*
 * Sets up a challenge room running the Plumber mini-game with argument 3, using stage name "10"
 * and the room-10 target text, and starts the challenge directly from the constructor.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.plumber.PlumberGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage50 extends ChallengeRoom {

    public Stage50(final GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_10_TARGET);
        setMiniGame(new PlumberGame(this, 3));
        startChallenge();
    }


    @Override
    protected void initRoom() {
        stageName = "10";
        initSides(147, 145, 256, 512);
        super.initRoom();
    }
}
