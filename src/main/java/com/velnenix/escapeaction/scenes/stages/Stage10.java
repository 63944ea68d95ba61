/*
 * Challenge room that runs a PlumberGame mini game with the room-10 target text. If setting up or
 * starting the mini game throws, the constructor passes the level at once. passLevel makes the
 * mini game vanish and passes the level even when that call throws.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.plumber.PlumberGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;

public class Stage10 extends ChallengeRoom {

    public Stage10(GameScene gameScene) {
        super(gameScene, StringsResources.CHALLENGE_ROOM_10_TARGET);
        try {
            setMiniGame(new PlumberGame(this, 1));
            startChallenge();
        } catch (Exception e) {
            passLevel();
        }
    }

    @Override
    protected void initRoom() {

        // Set before initSides and super.initRoom run.
        stageName = "10";
        initSides(147, 145, 256, 512);

        super.initRoom();
    }

    @Override
    protected void openDoors() {
        super.openDoors();
    }

    @Override
    public void passLevel() {

        try {
            // super.passLevel runs straight after vanish returns, not from the listener, so it
            // does not wait for the vanish to finish.
            miniGame.vanish(new EntityModifierListenerAdapter());
            super.passLevel();
        } catch (Exception e) {
            super.passLevel();
        }

    }

}
