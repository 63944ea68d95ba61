/*
 * Sets up a challenge room around a FullSquareGame built with 7, and unlocks a progress
 * achievement when its doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage175 extends ChallengeRoom {

    public Stage175(GameScene gameScene) {
        super(gameScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);

        // The mini-game is attached before startChallenge is called.
        setMiniGame(new FullSquareGame(this, 7));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "80";
        initSides(165, 183, 256, 512);

        super.initRoom();
    }

    @Override
    protected void openDoors() {
        // The achievement is unlocked before the base class opens the doors.
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS17_ACHIEVEMENT, getAchievementPopUp());

        super.openDoors();
    }

}
