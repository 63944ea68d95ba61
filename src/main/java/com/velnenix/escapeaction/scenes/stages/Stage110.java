/*
 * Sets up a challenge room that runs a LeadTheBallGame created with the value 3, and starts the
 * challenge from the constructor.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;

public class Stage110 extends ChallengeRoom {
        
    public Stage110(GameScene mScene) {
        super(mScene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
        super.setMiniGame(new LeadTheBallGame(this, 3));
        // startChallenge is called only after setMiniGame, so the game is in place when the
        // challenge begins.
        super.startChallenge();
    }
    
    @Override
    protected void initRoom() {
        stageName = "75";
        initSides(155, 172, 256, 256);        
        super.initRoom();
    }
            
}
