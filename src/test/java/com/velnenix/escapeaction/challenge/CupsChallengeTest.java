/*
 * Plays stage 15's shell game through real touches. After the target dialog is skipped, it runs
 * one round per entry in the board's gamesProperties array. In each round it waits until a pick is
 * accepted, then taps the sprite of the shell holding the ball. At the end the mini-game must
 * report finished and the door must lead on. Board fields are read by reflection.
 */
package com.velnenix.escapeaction.challenge;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.objects.StageSprite;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CupsChallengeTest {

    @Test
    public void stage15IsWonByPickingTheCupWithTheBallInEveryRound() {
        MainActivity activity = open(15);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        int rounds = ((Object[]) field(board, "gamesProperties")).length;

        for (int round = 0; round < rounds; round++) {
            assertFalse(game.isFinished());
            // The game must not finish before every round is played.
            waitForPick(board);
            tap(activity, sprite(field(board, "shellWithBall")));
        }
        runUntil(game::isFinished, 3);
        passThroughDoor(activity, 15);
    }

    static void waitForPick(Object board) {
        // A pick counts only while the cycle flag is on, shuffling has ended and the ball is
        // hidden. The wait allows up to 20 s per round.
        runUntil(() -> (Boolean) field(board, "drataTiaCycleActive") && (Boolean) field(board, "shuffleEnded")
                && !(Boolean) field(board, "ballRevealed"), 20);
    }

    static StageSprite sprite(Entity shell) {
        return field(shell, "shellSprite");
    }
}
