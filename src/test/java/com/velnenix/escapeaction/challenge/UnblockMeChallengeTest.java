/*
 * Solves Unblock Me boards from the live block layout and plays them with drags. The stage 25 test
 * wins, checks that the pass time is saved, and then checks that a relaunch starts the clock from
 * it. The stage 5 test clears the tutorial flag, steps through the help panel to buy infinite
 * time, wins with no clock and checks that no time is stored. solve runs a breadth-first search in
 * which each state holds one coordinate per block, and slide turns each move it finds into a drag
 * of the block's sprite.
 */
package com.velnenix.escapeaction.challenge;

import android.graphics.Point;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.minigames.unblockme.Block;
import com.velnenix.escapeaction.minigames.unblockme.BlockType;
import com.velnenix.escapeaction.objects.CustomNumber;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.center;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnblockMeChallengeTest {

    @Test
    public void stage25IsWonBySlidingTheBlocksAndThePassTimeIsSavedAsItsNextLimit() {
        MainActivity activity = open(25);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Map<Integer, Block> blocks = field(field(game, "boardView"), "blocks");

        List<int[]> moves = solve(blocks);
        assertNotNull(moves);
        for (int[] move : moves) {
            assertFalse(game.isFinished());
            // move[1] is a signed cell count along the block's own axis.
            slide(activity, blocks.get(move[0]), move[1]);
        }
        assertTrue(game.isFinished());
        float best = assertPassTimeSaved(activity, 4, 40);
        passThroughDoor(activity, 25);

        // The next launch loads it back, and the room's clock starts from it.
        open(25);
        // The stored pass time, cut to whole seconds, is the new room's starting count.
        assertEquals((int) best, ((CustomNumber) field(field(room(), "timerView"), "secondsLeft")).getNumber());
    }

    /**
     * Room 5 opens with its tutorial on a new game: the help button, the free infinite time, buy,
     * close; the challenge then runs with no clock, and its win stores no time.
     */
    @Test
    public void stage5TutorialBuysInfiniteTimeThenTheBoardIsWonWithoutAClock() {
        // Marks tutorial 5 as not done so that the room opens with it.
        Constants.completedTutorials.put(5, false);
        MainActivity activity = open(5);
        ChallengeRoom room = room();
        Object tutorial = field(room, "tutorial");
        GameRunner.tap(activity, 240, 300);
        tap(activity, room.getMainScene().getHintIcon().getHintIcon());
        for (String area : new String[]{"infiniteTimeBtnArea", "buyBtnArea", "closeBtnArea"}) {
            // Each tutorial button is tapped 0.6 s after the previous step.
            GameRunner.runSeconds(0.6);
            tap(activity, field(tutorial, area));
        }
        assertEquals(5, (int) field(tutorial, "currentTutorialStage"));
        // -1 is the additional time the room holds once infinite time is bought.
        assertEquals(-1f, (float) field(room, "additionalTime"), 0);
        skipTarget(activity);
        assertFalse(room.isTimerActive());
        assertTrue(((Entity) field(field(room, "timerView"), "infinity")).isVisible());

        MiniGame game = field(room, "miniGame");
        Map<Integer, Block> blocks = field(field(game, "boardView"), "blocks");
        for (int[] move : solve(blocks)) {
            slide(activity, blocks.get(move[0]), move[1]);
        }
        assertTrue(game.isFinished());
        passThroughDoor(activity, 5);
        assertFalse(GameRunner.prefs().contains("challengeTime0"));
    }

    static void slide(MainActivity activity, Block block, int cells) {
        float[] c = center(block.getSprite());
        // Vertical blocks move in y and all others in x, at 65 stage units per cell scaled by
        // StagePosition: cells = -2 on a vertical block drags it up by twice applyV(65).
        boolean vertical = block.getType() == BlockType.VERTICAL;
        float dx = vertical ? 0 : cells * StagePosition.applyH(65);
        float dy = vertical ? cells * StagePosition.applyV(65) : 0;
        drag(activity, c[0], c[1], c[0] + dx, c[1] + dy);
    }

    /** Breadth-first search over the live board: moves as {block key, cells}; the main block's right cell must reach column 5. */
    static List<int[]> solve(Map<Integer, Block> blocks) {
        int n = blocks.size();
        int[] keys = new int[n], len = new int[n], fixed = new int[n], start = new int[n];
        boolean[] vertical = new boolean[n];
        int k = 0;
        for (Map.Entry<Integer, Block> e : blocks.entrySet()) {
            Point p = e.getValue().getPositions().get(0);
            keys[k] = e.getKey();
            len[k] = e.getValue().getPositions().size();
            vertical[k] = e.getValue().getType() == BlockType.VERTICAL;
            // A Point's x is the row and y the column; fixed is the line the block cannot leave,
            // and start is its first cell along its axis.
            fixed[k] = vertical[k] ? p.y : p.x;
            start[k] = vertical[k] ? p.x : p.y;
            k++;
        }
        int main = 0;
        while (keys[main] != 0) main++;
        Map<String, int[]> parent = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        // States are keyed by their text form, such as "[0, 2, 4]", so equal arrays match.
        parent.put(Arrays.toString(start), null);
        queue.add(start);
        while (!queue.isEmpty()) {
            int[] s = queue.poll();
            // The main block's rightmost cell has reached column 5: a two-cell block starting at
            // column 4 gives 4 + 2 - 1 = 5.
            if (s[main] + len[main] - 1 == 5) {
                List<int[]> path = new ArrayList<>();
                for (int[] cur = s; parent.get(Arrays.toString(cur)) != null; ) {
                    int[] prev = parent.get(Arrays.toString(cur));
                    for (int b = 0; b < n; b++) {
                        // Linked states differ in one block only, so the difference is that
                        // block's move: going from 1 to 4 gives {key, 3}.
                        if (prev[b] != cur[b]) path.add(0, new int[]{keys[b], cur[b] - prev[b]});
                    }
                    cur = prev;
                }
                return path;
            }
            // Occupancy of the 6 by 6 board is rebuilt for each state from the block positions.
            int[][] grid = new int[6][6];
            for (int b = 0; b < n; b++) {
                for (int i = 0; i < len[b]; i++) {
                    if (vertical[b]) grid[s[b] + i][fixed[b]] = 1; else grid[fixed[b]][s[b] + i] = 1;
                }
            }
            for (int b = 0; b < n; b++) {
                for (int dir = -1; dir <= 1; dir += 2) {
                    // The block steps one cell at a time in dir while it stays on the board, and
                    // each free stop is its own state, so a slide of any length counts as one
                    // move.
                    for (int pos = s[b] + dir; pos >= 0 && pos + len[b] <= 6; pos += dir) {
                        // The cell the block newly covers: its first cell when moving back, its
                        // last cell when moving forward.
                        int cell = dir < 0 ? pos : pos + len[b] - 1;
                        // The first taken cell ends the slide in that direction.
                        if ((vertical[b] ? grid[cell][fixed[b]] : grid[fixed[b]][cell]) != 0) break;
                        int[] next = s.clone();
                        next[b] = pos;
                        if (!parent.containsKey(Arrays.toString(next))) {
                            parent.put(Arrays.toString(next), s);
                            queue.add(next);
                        }
                    }
                }
            }
        }
        // null when no reachable state frees the main block.
        return null;
    }
}
