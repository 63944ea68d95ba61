/*
 * Checks rule details of four mini-games, each on its own challenge stage. After the target intro
 * is skipped, each test reaches the board by field name and drives it with raw touch events or
 * with helpers shared from the other challenge tests. The cases are blocks that stop against
 * neighbours and move only along their length, a wrong cup that resets the rounds, a tube that
 * turns while taps on other tubes are ignored, and a non-matching card pair that costs time.
 */
package com.velnenix.escapeaction.challenge;

import android.graphics.Point;
import android.os.SystemClock;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.minigames.findmatch.Card;
import com.velnenix.escapeaction.minigames.plumber.Tile;
import com.velnenix.escapeaction.minigames.unblockme.Block;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.center;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiniGameRulesTest {

    /**
     * Stage25 plays UnblockLevels level 2: the red block (key 0) on row 2, columns 0-1, has the
     * vertical block key 2 (rows 1-3, column 2) on its right; below that one row 4 is free and row 5
     * is taken.
     */
    @Test
    public void unblockMeBlocksStopAtOtherBlocksAndMoveOnlyAlongTheirLength() {
        MainActivity activity = open(25);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        Map<Integer, Block> blocks = field(board, "blocks");
        Block red = blocks.get(0), vertical = blocks.get(2);

        // Held and pushed into its neighbour (or across its length), a block stays where it is.
        float redX = red.getX(), verticalX = vertical.getX();
        // Three cells to the right is 3 * 65 stage units; the vertical block beside the red one
        // keeps it in place, yet the touch still selects it.
        float[] r = push(activity, red, StagePosition.applyH(3 * 65), 0);
        assertSame(red, field(board, "selectedBlock"));
        assertEquals(redX, red.getX(), 0);
        // push leaves the finger down, so it is lifted at the point push returned before the next
        // block is touched.
        GameRunner.touch(activity, TouchEvent.ACTION_UP, r[0], r[1]);
        // A sideways drag crosses the vertical block's length, so its x does not change.
        float[] v = push(activity, vertical, StagePosition.applyH(2 * 65), 0);
        assertSame(vertical, field(board, "selectedBlock"));
        assertEquals(verticalX, vertical.getX(), 0);
        GameRunner.touch(activity, TouchEvent.ACTION_UP, v[0], v[1]);
        GameRunner.runSeconds(0.2);
        // The upward slide leaves both blocks on their starting cells, so the test expects no free
        // cell above the vertical block.
        UnblockMeChallengeTest.slide(activity, vertical, -2);
        assertEquals(Arrays.asList(new Point(2, 0), new Point(2, 1)), red.getPositions());
        assertEquals(Arrays.asList(new Point(1, 2), new Point(2, 2), new Point(3, 2)), vertical.getPositions());

        // Pushed further than the free cells, it stops on the last free one, on the grid.
        UnblockMeChallengeTest.slide(activity, vertical, 3);
        assertEquals(Arrays.asList(new Point(2, 2), new Point(3, 2), new Point(4, 2)), vertical.getPositions());
        GameRunner.runSeconds(0.2);
        // Once it settles, its top sits on row 2 at 65 units per row, which is applyV(2 * 65).
        assertEquals(StagePosition.applyV(2 * 65), vertical.getY(), 0.01f);
        // The vertical block still covers row 2, column 2, so the red block stays shut in.
        assertFalse(game.isFinished());
    }

    /** Touches the block's middle and moves the finger by (dx, dy) without lifting it; returns where it is. */
    private static float[] push(MainActivity activity, Block block, float dx, float dy) {
        float[] c = center(block.getSprite());
        GameRunner.touch(activity, TouchEvent.ACTION_DOWN, c[0], c[1]);
        // No ACTION_UP is sent; the caller lifts the finger at the returned point.
        GameRunner.touch(activity, TouchEvent.ACTION_MOVE, c[0] + dx, c[1] + dy);
        GameRunner.runSeconds(0.05);
        return new float[]{c[0] + dx, c[1] + dy};
    }

    @Test
    public void aWrongCupSendsTheCupsGameBackToItsFirstRound() {
        MainActivity activity = open(15);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        List<StageSprite> signboardBalls = field(board, "ballsSprites");

        CupsChallengeTest.waitForPick(board);
        // Picking the shell that holds the ball wins the first round and shows the first ball on
        // the signboard.
        tap(activity, CupsChallengeTest.sprite(field(board, "shellWithBall")));
        assertEquals(1, (int) field(board, "currentGameNumber"));
        assertTrue(signboardBalls.get(0).isVisible());

        CupsChallengeTest.waitForPick(board);
        Entity withBall = field(board, "shellWithBall");
        List<Entity> shells = field(board, "shells");
        // Any shell other than the one holding the ball is a wrong pick.
        Entity wrong = shells.stream().filter(s -> s != withBall).findFirst().get();
        tap(activity, CupsChallengeTest.sprite(wrong));
        assertEquals(0, (int) field(board, "currentGameNumber"));
        assertFalse(signboardBalls.get(0).isVisible());

        // The game goes on with the first round's shuffle.
        CupsChallengeTest.waitForPick(board);
        // After the reset, the shuffle waited for uses the first round's number of exchanges.
        assertEquals(10, (int) field(board, "exchangesNumber"));
        assertFalse(game.isFinished());
    }

    @Test
    public void aTubeTurnsAQuarterPerTapAndTapsWhileOneTurnsAreIgnored() {
        MainActivity activity = open(10);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        Tile[][] tiles = field(board, "tileMap");
        Tile first = tiles[0][0], other = tiles[1][0];
        boolean[] before = first.getAvailableDirections().clone();
        float otherRotation = other.getRotation();

        float[] a = center(first.getSprite()), b = center(other.getSprite());
        // A tap is a DOWN and an UP at the tile's centre.
        GameRunner.touch(activity, TouchEvent.ACTION_DOWN, a[0], a[1]);
        GameRunner.touch(activity, TouchEvent.ACTION_UP, a[0], a[1]);
        GameRunner.runSeconds(0.1);
        assertTrue((Boolean) field(board, "isAnimationActive"));
        // The second tile is tapped while the first one is still turning.
        GameRunner.touch(activity, TouchEvent.ACTION_DOWN, b[0], b[1]);
        GameRunner.touch(activity, TouchEvent.ACTION_UP, b[0], b[1]);
        runUntil(() -> !(Boolean) field(board, "isAnimationActive"), 1);
        // One quarter turn moves each direction flag to the next index, and the last one wraps
        // round to index 0.
        boolean[] turned = {before[3], before[0], before[1], before[2]};
        assertArrayEquals(turned, first.getAvailableDirections());
        // The unchanged rotation shows that the tap on the second tile was ignored.
        assertEquals(otherRotation, other.getRotation(), 0);
    }

    /** Stage60 plays the hard find-match field: a pair that does not match costs a second per card. */
    @Test
    public void aNonMatchingPairTurnsBackAndCostsTimeInTheHardField() {
        MainActivity activity = open(60);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object field = field(game, "fieldView");
        // A copy, so the cards picked below come from the order read here.
        List<Card> cards = new ArrayList<>(field(field, "cards"));
        FindMatchChallengeTest.waitAfterReveal(field);
        Card first = cards.get(0);
        // A card with a different texture makes sure the pair does not match.
        Card second = cards.stream().filter(c -> c.getTexture() != first.getTexture()).findFirst().get();
        Card third = cards.stream().filter(c -> c != first && c != second).findFirst().get();

        float timeBefore = field(room(), "timeLeftInSeconds");
        long clockBefore = SystemClock.uptimeMillis();
        tap(activity, FindMatchChallengeTest.front(first));
        tap(activity, FindMatchChallengeTest.front(second));
        // A third card tapped while two are face up must stay face down.
        tap(activity, FindMatchChallengeTest.front(third));
        assertFalse(third.isFlipped());
        runUntil(() -> !(Boolean) field(field, "touchDisable"), 2);
        GameRunner.runSeconds(0.5);
        float elapsed = (SystemClock.uptimeMillis() - clockBefore) / 1000f;
        // Subtracting the real time that passed from the timer's drop leaves the penalty: with 40
        // before, 1.5 s elapsed and 36.5 after, 40 - 1.5 - 36.5 = 2, one second for each card.
        assertEquals(2, timeBefore - elapsed - (float) field(room(), "timeLeftInSeconds"), 0.05f);

        // The mismatched cards turn back face down but stay on the field, and no card counts as
        // released.
        assertFalse(first.isFlipped() || second.isFlipped());
        assertTrue(first.isVisible() && second.isVisible());
        assertEquals(0, (int) field(field, "releasedCardsCounter"));
    }
}
