/*
 * Plays stage 20's memory-card game by tapping card fronts, which are read by reflection. The
 * first test pairs cards by identical texture object and taps each pair. Between pairs it waits
 * for touchDisable to clear. It then checks the finished state, a saved pass time under 40 s for
 * challenge index 3, and the door. The second test sends two down-up touches on one card with no
 * frame between them, then taps its partner and expects both cards hidden.
 */
package com.velnenix.escapeaction.challenge;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.minigames.findmatch.Card;
import com.velnenix.escapeaction.objects.StageSprite;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindMatchChallengeTest {

    @Test
    public void stage20IsWonByTurningUpEveryPairAndThePassTimeIsSaved() {
        MainActivity activity = open(20);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object field = field(game, "fieldView");
        // The list is copied because played pairs are removed from it, and the game's own list
        // must stay intact.
        List<Card> cards = new ArrayList<>(field(field, "cards"));
        waitAfterReveal(field);

        while (!cards.isEmpty()) {
            assertFalse(game.isFinished());
            Card first = cards.remove(0);
            // A partner is the first remaining card with the same texture instance. get() throws
            // if there is none, so the deal must hold pairs.
            Card second = cards.stream().filter(c -> c.getTexture() == first.getTexture()).findFirst().get();
            cards.remove(second);
            tap(activity, front(first));
            tap(activity, front(second));
            // touchDisable stays set while a pair is being resolved, so the next pair waits for it
            // to clear.
            runUntil(() -> !(Boolean) field(field, "touchDisable"), 2);
        }
        assertTrue(game.isFinished());
        // Index 3 is 20 / 5 - 1.
        assertPassTimeSaved(activity, 3, 40);
        passThroughDoor(activity, 20);
    }

    /** A second tap on the card before it has turned is ignored, so the card is not paired with itself. */
    @Test
    public void aQuickSecondTapOnTheSameCardLeavesItWaitingForItsPartner() {
        MainActivity activity = open(20);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object field = field(game, "fieldView");
        List<Card> cards = field(field, "cards");
        waitAfterReveal(field);
        Card first = cards.get(0);
        Card partner = cards.stream().filter(c -> c != first && c.getTexture() == first.getTexture()).findFirst().get();

        float[] c = GameRunner.center(front(first));
        for (int i = 0; i < 2; i++) {
            // No frames run between the touches, so the second down-up reaches the card before it
            // has turned.
            GameRunner.touch(activity, TouchEvent.ACTION_DOWN, c[0], c[1]);
            GameRunner.touch(activity, TouchEvent.ACTION_UP, c[0], c[1]);
        }
        GameRunner.runSeconds(0.3);
        tap(activity, front(partner));
        runUntil(() -> !(Boolean) field(field, "touchDisable"), 2);
        GameRunner.runSeconds(0.5);
        // Both cards hidden means first was paired with partner and not with itself.
        assertFalse(first.isVisible() || partner.isVisible());
    }

    /** The cards are shown face up once the challenge begins; taps count once they have turned back. */
    static void waitAfterReveal(Object field) {
        // Waiting first for touchDisable to turn on, then off, keeps the wait from ending before
        // the face-up reveal has started.
        runUntil(() -> (Boolean) field(field, "touchDisable"), 4);
        runUntil(() -> !(Boolean) field(field, "touchDisable"), 4);
        GameRunner.runSeconds(0.3);
    }

    static StageSprite front(Card card) {
        return field(card, "front");
    }
}
