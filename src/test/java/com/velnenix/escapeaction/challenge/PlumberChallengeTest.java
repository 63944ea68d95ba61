/*
 * Wins stage 10's tube board and checks one layout with a branching tile. The first test asks
 * Solver how many taps each of the 5 by 5 tiles needs, taps them in row order while waiting for
 * each turn's animation, and expects the win only after the last tap. The second loads its own
 * layout through the board's private loadLevel, sets the rotations directly and finishes with a
 * single tap. Solver searches depth first from the entry tile, tries the four turns of each tile
 * it reaches, and keeps the cheapest set of turns that reaches the exit.
 */
package com.velnenix.escapeaction.challenge;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.minigames.plumber.Tile;
import com.velnenix.escapeaction.minigames.plumber.TileType;

import java.lang.reflect.Method;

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
public class PlumberChallengeTest {

    @Test
    public void stage10IsWonOnlyOnceTheTurnedTubesConnectAndThePassTimeIsSaved() {
        MainActivity activity = open(10);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        Tile[][] tiles = field(board, "tileMap");

        int[][] taps = new Solver(tiles).solve();
        assertNotNull(taps);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                for (int t = 0; t < taps[i][j]; t++) {
                    // Checked before every tap, so the board must not count as won before all the
                    // planned turns are done.
                    assertFalse(game.isFinished());
                    tap(activity, tiles[i][j].getSprite());
                    runUntil(() -> !(Boolean) field(board, "isAnimationActive"), 1);
                }
            }
        }
        assertTrue(game.isFinished());
        assertPassTimeSaved(activity, 1, 15);
        passThroughDoor(activity, 10);
    }

    /**
     * [0][0] is a three-way tile open up, right and down: right leads into a dead end through [0][1],
     * down runs along column 0 and row 4 to [4][4], which one tap turns to face the exit.
     */
    @Test
    public void aDeadEndBranchOfAThreeWayTileDoesNotHideTheWayToTheExit() throws Exception {
        MainActivity activity = open(10);
        skipTarget(activity);
        MiniGame game = field(room(), "miniGame");
        Object board = field(game, "boardView");
        TileType T = TileType.ThreeWay, L = TileType.Line, C = TileType.Corner, N = TileType.NONE;
        Method loadLevel = board.getClass().getDeclaredMethod("loadLevel", TileType[][].class);
        loadLevel.setAccessible(true);
        // Cast to Object so the array reaches loadLevel as one argument instead of being spread
        // over the varargs.
        loadLevel.invoke(board, (Object) new TileType[][]{
                {T, L, N, N, N}, {L, N, N, N, N}, {L, N, N, N, N}, {L, N, N, N, N}, {C, L, L, L, L}});
        Tile[][] tiles = field(board, "tileMap");
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (tiles[i][j] == null) continue;
                // Column 0 and [4][4] are turned to 90 degrees and every other tile to 0.
                tiles[i][j].setRotation(j == 0 || (i == 4 && j == 4) ? 90 : 0);
                // The rotation was set directly, so the open directions are refreshed to match it.
                tiles[i][j].updateAvailableDirections();
            }
        }

        tap(activity, tiles[4][4].getSprite());
        runUntil(() -> !(Boolean) field(board, "isAnimationActive"), 1);
        assertTrue(game.isFinished());
    }

    /**
     * Picks tile turns (fewest taps) under which a walk that follows the first open neighbour in the
     * order up, right, down, left runs from the entry above [0][0] out to the right of [4][4], so the
     * board's own flow walk reaches the exit too. Sides are indexed up 0, right 1, down 2, left 3.
     */
    static class Solver {
        private static final int[][] STEP = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}};
        private final Tile[][] tiles;
        /**
         * Turn in quarters chosen for each tile on the current search branch; it counts only where
         * fixed is set.
         */
        private final int[][] rotation = new int[5][5];
        private final boolean[][] fixed = new boolean[5][5];
        /**
         * Tiles already on the walk so far, so that the walk does not enter one twice.
         */
        private final boolean[][] onPath = new boolean[5][5];
        private int best = Integer.MAX_VALUE;
        /**
         * Taps per tile for the cheapest way found, with 0 for the tiles left as they are.
         */
        private int[][] bestTaps;

        Solver(Tile[][] tiles) {
            this.tiles = tiles;
        }

        int[][] solve() {
            for (int r = 0; r < 4; r++) {
                fix(0, 0, r, true);
                // The entry is above [0][0], so the tile must be open on side 0, which is also the
                // side it is entered from.
                if (open(0, 0, 0)) enter(0, 0, 0, taps(0, 0, r));
                fix(0, 0, r, false);
            }
            return bestTaps;
        }

        private int current(int i, int j) {
            // Degrees to quarter turns: 270 gives 3, and 360 wraps to 0.
            return Math.round(tiles[i][j].getRotation()) / 90 % 4;
        }

        private int taps(int i, int j, int r) {
            // Quarter turns from the current turn to r, kept in 0-3: current 3 and target 1 give
            // ((1 - 3) % 4 + 4) % 4 = 2.
            return ((r - current(i, j)) % 4 + 4) % 4;
        }

        private void fix(int i, int j, int r, boolean on) {
            fixed[i][j] = on;
            rotation[i][j] = r;
        }

        private boolean open(int i, int j, int side) {
            TileType type = tiles[i][j].getType();
            // Turns the asked side back to the tile's unturned layout, where a Line opens right
            // and left, a Corner up and left, and a ThreeWay every side but down. A Corner at turn
            // 1 asked about side 1 checks base 0 and is open; any other type is closed.
            int base = (side - rotation[i][j] + 4) % 4;
            switch (type) {
                case Line: return base == 1 || base == 3;
                case Corner: return base == 0 || base == 3;
                case ThreeWay: return base != 2;
                default: return false;
            }
        }

        private void enter(int i, int j, int from, int cost) {
            // Prunes any branch that already costs as much as the best way found.
            if (cost >= best) return;
            if (i == 4 && j == 4 && open(4, 4, 1)) {
                best = cost;
                bestTaps = new int[5][5];
                for (int a = 0; a < 5; a++) {
                    for (int b = 0; b < 5; b++) {
                        // Tiles off the path keep their turn and need no taps.
                        if (fixed[a][b]) bestTaps[a][b] = taps(a, b, rotation[a][b]);
                    }
                }
                return;
            }
            onPath[i][j] = true;
            walk(i, j, from, 0, cost);
            // Unmarked on the way back so that other branches can pass through the tile.
            onPath[i][j] = false;
        }

        private void walk(int i, int j, int from, int side, int cost) {
            if (side == 4) return;
            int ni = i + STEP[side][0], nj = j + STEP[side][1];
            // Sides that are closed, lead back where the walk came from, leave the board or reach
            // an empty cell are passed over for the next side.
            if (!open(i, j, side) || side == from || ni < 0 || ni > 4 || nj < 0 || nj > 4 || tiles[ni][nj] == null) {
                walk(i, j, from, side + 1, cost);
                return;
            }
            int back = (side + 2) % 4;
            if (fixed[ni][nj]) {
                if (!open(ni, nj, back)) walk(i, j, from, side + 1, cost);
                else if (!onPath[ni][nj]) enter(ni, nj, back, cost);
                return;
            }
            for (int r = 0; r < 4; r++) {
                fix(ni, nj, r, true);
                // If this turn of the neighbour faces back, the walk goes on into it; if not, the
                // turn stays fixed and its taps stay charged while the next side is tried.
                if (open(ni, nj, back)) enter(ni, nj, back, cost + taps(ni, nj, r));
                else walk(i, j, from, side + 1, cost + taps(ni, nj, r));
                fix(ni, nj, r, false);
            }
        }
    }
}
