/*
 * Challenge room that installs an UnblockMeGame minigame and starts the challenge from its
 * constructor, while its room setup uses stage name 25.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage135 extends ChallengeRoom
{
    public Stage135(GameScene gameReference)
    {
        super(gameReference, StringsResources.CHALLENGE_ROOM_5_TARGET);

        // The overlay is set and the panel shown here, before loadLevel runs.
        setMiniGame(new UnblockMeGame(this, 8));
        startChallenge();
    }

    @Override
    protected void initRoom()
    {
        // The name is 25, not this class's 135, and it is set before initSides and the base
        // initRoom run.
        this.stageName = "25";

        this.initSides(134, 146, 256, 512);

        super.initRoom();
    }
}
