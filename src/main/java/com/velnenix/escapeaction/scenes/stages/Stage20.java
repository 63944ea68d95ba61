/*
 * Runs a challenge room whose mini-game is a find-match game. The constructor installs the game
 * and starts the challenge at once.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.findmatch.FindMatchGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage20 extends ChallengeRoom {

    public Stage20(GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_20_TARGET);

        // The mini-game is set before startChallenge runs.
        setMiniGame(new FindMatchGame(this, 0));

        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "20";
        initSides(171, 174, 256, 512);
        super.initRoom();
    }

    @Override
    protected void openDoors() {

        super.openDoors();
    }

}
