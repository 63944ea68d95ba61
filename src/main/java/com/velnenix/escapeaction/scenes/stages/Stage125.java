/*
 * Sets up a challenge room whose mini game is a LeadTheBallGame built with this room and 4, and
 * starts the challenge in the constructor; initRoom sets stageName to 75.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage125 extends ChallengeRoom {
    public Stage125(GameScene scene) {
        super(scene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);
        setMiniGame(new LeadTheBallGame(this, 4));
        startChallenge();
    }


    @Override
    protected void initRoom() {
        stageName = "75";

        initSides(155, 172, 256, 256);

        super.initRoom();
    }


    @Override
    protected void openDoors() {
        // The progress achievement is unlocked before the inherited door opening runs.
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS12_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }
}
