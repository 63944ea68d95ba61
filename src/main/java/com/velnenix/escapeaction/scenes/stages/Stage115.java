/*
 * Runs a challenge room that hands play to a full-square mini game built with the argument 3 and
 * starts the challenge as soon as it is constructed. It loads its skins under stage name "80".
 * When its doors open, it unlocks an achievement before the base room opens them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.fullsquare.FullSquareGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage115 extends ChallengeRoom {

    public Stage115(GameScene mainScene) {
        super(mainScene, StringsResources.CHALLENGE_ROOM_FULLSQUARE_TARGET);
        this.setMiniGame(new FullSquareGame(this, 3));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "80";
        initSides(165f, 183f, 256, 512);

        super.initRoom();
    }

    @Override
    protected void openDoors() {
        // Unlocks the achievement first, so it is granted before the base behavior runs.
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS11_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }
}
