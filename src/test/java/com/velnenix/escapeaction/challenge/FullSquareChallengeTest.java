/*
 * Solves stage 80's slide-to-fill board offline, then replays the moves. Cells whose node is not a
 * StageObject count as already filled. A depth-first search tries each free start cell and all
 * four directions, sliding until the edge or a filled cell. The tap list is replayed on the node
 * sprites. The test then checks that the game finished, that the pass time for index 15 is under
 * 25 s, and the door.
 */
package com.velnenix.escapeaction.challenge;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.objects.StageObject;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FullSquareChallengeTest {

    /**
     * Row and column offsets: column +1, row +1, column -1, row -1.
     */
    private static final int[][] STEPS = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

    @Test
    public void stage80IsWonByFillingEveryCellAndThePassTimeIsSaved() {
        MainActivity activity = open(80);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        BaseSprite[][] nodes = field(field(game, "boardView"), "nodes");

        List<int[]> path = solve(nodes);
        // solve returns null when no start cell leads to a full board.
        assertNotNull(path);
        for (int[] cell : path) {
            assertFalse(game.isFinished());
            tap(activity, nodes[cell[0]][cell[1]]);
        }
        assertTrue(game.isFinished());
        assertPassTimeSaved(activity, 15, 25);
        passThroughDoor(activity, 80);
    }

    /** Cells to tap: the start cell, then for each slide the next cell in its direction. */
    static List<int[]> solve(BaseSprite[][] nodes) {
        int n = nodes.length;
        boolean[][] filled = new boolean[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                // Nodes that are not StageObject are treated as blocked from the start.
                filled[i][j] = !(nodes[i][j] instanceof StageObject);
            }
        }
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                if (filled[i][j]) continue;
                List<int[]> taps = new ArrayList<>();
                taps.add(new int[]{i, j});
                // The start is marked before the search and cleared if it fails, so the next start
                // sees the original grid.
                filled[i][j] = true;
                if (slide(filled, i, j, taps)) return taps;
                filled[i][j] = false;
            }
        }
        return null;
    }

    private static boolean slide(boolean[][] filled, int i, int j, List<int[]> taps) {
        int n = filled.length;
        boolean full = true;
        // Every call checks all n × n cells. A full board ends the search with the taps gathered
        // so far.
        for (boolean[] row : filled) for (boolean f : row) full &= f;
        if (full) return true;
        for (int[] s : STEPS) {
            int r = i, c = j;
            List<int[]> passed = new ArrayList<>();
            // The slide moves one cell at a time while the next cell is inside the board and
            // unfilled, filling each cell it enters.
            while (r + s[0] >= 0 && r + s[0] < n && c + s[1] >= 0 && c + s[1] < n && !filled[r + s[0]][c + s[1]]) {
                r += s[0];
                c += s[1];
                filled[r][c] = true;
                passed.add(new int[]{r, c});
            }
            // No cell is free in this direction, so there is no move.
            if (passed.isEmpty()) continue;
            // On an empty 3×3 board, from (0,0) with step {0,1}, the slide fills (0,1) and (0,2)
            // and records the tap (0,1).
            taps.add(passed.get(0));
            if (slide(filled, r, c, taps)) return true;
            // Backtracking drops the tap and unfills the passed cells, so the next direction
            // starts from the same grid.
            taps.remove(taps.size() - 1);
            for (int[] p : passed) filled[p[0]][p[1]] = false;
        }
        return false;
    }
}
