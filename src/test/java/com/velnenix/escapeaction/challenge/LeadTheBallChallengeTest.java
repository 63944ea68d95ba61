/*
 * Plays stage 95's ball-rolling board to a win. The test reads the board's walls, ball cell and
 * goal cells by field name and finds a swipe sequence with solve. It replays each swipe as a
 * 40-pixel drag from the ball sprite's centre, waiting for the roll animation to end before the
 * next one. solve treats a swipe as the ball rolling until an edge or a wall stops it, and
 * searches states made of the ball cell plus a bitmask of the goals still to reach.
 */
package com.velnenix.escapeaction.challenge;

import android.graphics.Point;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.objects.StageSprite;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.challenge.ChallengeRooms.*;
import static com.velnenix.escapeaction.GameRunner.center;
import static com.velnenix.escapeaction.GameRunner.field;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeadTheBallChallengeTest {

    /** Row and column steps, with the wall bit on the leaving cell and on the entered cell. */
    private static final int[][] STEPS = {{-1, 0, 8, 2}, {0, 1, 4, 1}, {1, 0, 2, 8}, {0, -1, 1, 4}};

    @Test
    public void stage95IsWonByRollingTheBallOverEveryGoalAndThePassTimeIsSaved() {
        MainActivity activity = open(95);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        int[][] walls = field(board, "walls");
        Point ball = field(board, "ballPosition");
        ArrayList<Point> goals = field(board, "goalPositions");

        List<int[]> swipes = solve(walls, ball, goals);
        assertNotNull(swipes);
        StageSprite ballSprite = field(board, "ball");
        for (int[] s : swipes) {
            assertFalse(game.isFinished());
            float[] c = center(ballSprite);
            // A swipe is {row step, column step}, so the column step drives x and the row step
            // drives y; {-1, 0} drags 40 pixels straight up.
            drag(activity, c[0], c[1], c[0] + 40 * s[1], c[1] + 40 * s[0]);
            runUntil(() -> !(Boolean) field(board, "isAnimating"), 2);
        }
        assertTrue(game.isFinished());
        assertPassTimeSaved(activity, 18, 15);
        passThroughDoor(activity, 95);
    }

    /** Breadth-first search over (ball cell, goals left): the swipe steps that stop the ball on every goal. */
    static List<int[]> solve(int[][] walls, Point ball, List<Point> goals) {
        int n = walls.length;
        // One bit per goal, all set at the start: three goals give 7.
        int all = (1 << goals.size()) - 1;
        Map<Integer, int[]> parent = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        // The ball Point's x is used as the row and y as the column, the same way the goal Points
        // are matched by indexOf below.
        int[] start = {ball.x, ball.y, all};
        parent.put(key(start), null);
        queue.add(start);
        while (!queue.isEmpty()) {
            int[] s = queue.poll();
            if (s[2] == 0) {
                List<int[]> swipes = new ArrayList<>();
                // The start state was stored with a null parent, which ends the walk back;
                // prepending keeps the swipes in start-to-finish order.
                for (int[] cur = s; parent.get(key(cur)) != null; cur = parent.get(key(cur))) {
                    int[] prev = parent.get(key(cur));
                    // Two linked states share a row or a column, so the signum of the difference
                    // is the unit swipe: (2, 5) to (2, 1) gives {0, -1}.
                    swipes.add(0, new int[]{Integer.signum(cur[0] - prev[0]), Integer.signum(cur[1] - prev[1])});
                }
                return swipes;
            }
            for (int[] d : STEPS) {
                int r = s[0], c = s[1];
                // The ball keeps rolling while the next cell is on the board and neither the wall
                // bit of the cell it leaves nor that of the cell it enters blocks the step.
                while (r + d[0] >= 0 && r + d[0] < n && c + d[1] >= 0 && c + d[1] < n
                        && (walls[r][c] & d[2]) == 0 && (walls[r + d[0]][c + d[1]] & d[3]) == 0) {
                    r += d[0];
                    c += d[1];
                }
                // A swipe that leaves the ball where it is adds no state.
                if (r == s[0] && c == s[1]) continue;
                int mask = s[2];
                // Only the cell where the ball stops is matched against the goals; cells it rolls
                // across are not.
                int g = goals.indexOf(new Point(r, c));
                if (g >= 0) mask &= ~(1 << g);
                int[] next = {r, c, mask};
                if (!parent.containsKey(key(next))) {
                    parent.put(key(next), s);
                    queue.add(next);
                }
            }
        }
        return null;
    }

    private static int key(int[] s) {
        // Packs the state as (row * 64 + column) * 4096 + mask, which stays distinct while columns
        // are under 64 and the mask is under 4096: (2, 3, 5) gives 536581.
        return (s[0] * 64 + s[1]) * 4096 + s[2];
    }
}
