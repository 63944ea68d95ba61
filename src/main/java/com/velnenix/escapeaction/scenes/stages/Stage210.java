package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

/**
 * A challenge screen whose own setup only names the level and adds a door.
 */
public class Stage210 extends ChallengeRoom {


    // Constructor
    public Stage210(GameScene game) {

        super(game, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
        setMiniGame(new FullSquareGame(this, 9));
        // The panel is shown from the constructor, before setup runs.
        startChallenge();
    }

    // Set up level
    @Override
    protected void initRoom() {

        super.stageName = "80";  // The level-name is used to find graphical assets
        initSides(165, 183, 256, 512);          // Make the door

        // Finalise and exit
        super.initRoom();
    }
}
