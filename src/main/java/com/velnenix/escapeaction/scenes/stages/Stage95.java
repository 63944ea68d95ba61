/*
 * Sets up a challenge room around a LeadTheBallGame, started from the constructor, and unlocks an
 * achievement when its doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.leadtheball.LeadTheBallGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage95 extends ChallengeRoom {

    public Stage95(GameScene scene) {
        super(scene, StringsResources.CHALLENGE_ROOM_LEADTHEBALL_TARGET);

        setMiniGame(new LeadTheBallGame(this, 2));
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
        // The achievement is unlocked through this room's pop-up before the parent opens the
        // doors.
        AchievementsManager.getInstance().unlockAchievement(
                AchievementsType.PROGRESS9_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }
}
