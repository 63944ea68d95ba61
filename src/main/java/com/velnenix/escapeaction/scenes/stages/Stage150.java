/*
 * Sets up a challenge room with the room 5 target text and an UnblockMeGame built with 9, started
 * at construction; initRoom sets the stage name and sides before the parent setup.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage150 extends ChallengeRoom {

    public Stage150(GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_5_TARGET);
        setMiniGame(new UnblockMeGame(this, 9));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "25";
        initSides(134, 146, 256, 512);

        super.initRoom();
    }
}
