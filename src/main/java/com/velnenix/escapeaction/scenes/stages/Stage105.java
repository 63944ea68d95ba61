/*
 * Challenge room that hosts an UnblockMeGame built with argument 6 and starts the challenge from
 * the constructor with the room's target text. When the doors open, it also unlocks the PROGRESS10
 * achievement.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.minigames.unblockme.UnblockMeGame;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;

public class Stage105 extends ChallengeRoom {

    public Stage105(GameScene game) {
        super(game, StringsResources.CHALLENGE_ROOM_5_TARGET);
        setMiniGame(new UnblockMeGame(this, 6));
        startChallenge();
    }

    @Override
    protected void initRoom() {
        stageName = "25";
        initSides(134, 146, 256, 512);
        super.initRoom();
    }

    @Override
    protected void openDoors() {
        // The achievement is unlocked, using this room's pop-up, before the base class opens the
        // doors.
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS10_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }
}
