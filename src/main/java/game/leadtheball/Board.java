/*
 * Holds the state of a ball-sliding maze: a square grid of per-cell wall bitmasks, the ball,
 * background and goal sprites, cell sizes, and drag-tracking values. All fields are public and are
 * filled in by LevelScene. isWallBetween decides whether two neighbouring cells are separated,
 * asking hasSide about the shared side of each cell.
 */
package game.leadtheball;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;

import app.task.TaskHandlerMap;
import app.text.DraggableSprite;

public final class Board extends Entity {

    public DraggableSprite background;
    public DraggableSprite ball;

    public float cellWidth;
    public float cellHeight;
    public float cellSize;

    public Point start;
    public PointF touchOrigin;

    public float dragThreshold;
    public float dragX;
    public float dragY;

    public float offsetX;
    public float offsetY;

    public int[][] walls;
    public int size;
    public int idCounter;

    public boolean solved;
    public boolean locked;

    public HashMap goals;
    public ArrayList targets;
    public TaskHandlerMap sideMap;

    /**
     * Cells are (row, col) and must be orthogonal neighbours; an equal row means a horizontal
     * step, otherwise a vertical one, and a wall recorded on either cell blocks it. E.g.
     * (1,2)→(1,3) checks RIGHT on (1,2) and LEFT on (1,3).
     */
    public final boolean isWallBetween(int sourceRow, int sourceCol, int targetRow, int targetCol) {
        if (sourceRow == targetRow) {
            if (sourceCol < targetCol) {
                if (hasSide(sourceRow, sourceCol, Direction.RIGHT) || hasSide(targetRow, targetCol, Direction.LEFT)) {
                    return true;
                }
            } else if (hasSide(sourceRow, sourceCol, Direction.LEFT) || hasSide(targetRow, targetCol, Direction.RIGHT)) {
                return true;
            }
        } else {
            if (sourceRow < targetRow) {
                if (hasSide(sourceRow, sourceCol, Direction.DOWN) || hasSide(targetRow, targetCol, Direction.TOP)) {
                    return true;
                }
            } else if (hasSide(sourceRow, sourceCol, Direction.TOP) || hasSide(targetRow, targetCol, Direction.DOWN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests each of the four low bits of the cell's mask and maps a set bit through sideMap. E.g.
     * mask 10 (0b1010) with DOWN: bit 2 is set and maps to DOWN, so true. row and col must lie
     * inside walls.
     */
    public final boolean hasSide(int row, int col, Direction direction) {
        int bit = 1;
        for (int i = 0; i < 4; i++) {
            if ((this.walls[row][col] & bit) != 0 && this.sideMap.get(bit) == direction) {
                return true;
            }
            bit <<= 1;
        }
        return false;
    }
}
