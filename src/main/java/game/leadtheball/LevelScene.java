/*
 * Builds and runs one level of a ball-sliding maze puzzle. The constructor registers every level
 * layout, picks one by a clamped level number, and fills a Board with wall, goal and ball sprites
 * on a 390-unit square scaled by ScreenScale. onTouch turns a drag past a threshold into a swipe,
 * slides the ball cell by cell with Board.isWallBetween until it is blocked, and animates the move
 * with a MoveModifier. The ModifierCallback of that move receives the board and the target cell.
 * isFinished reports the board's solved flag, and fadeOut chains a pause, a fade of the children
 * and the caller's listener.
 */
package game.leadtheball;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import display.ScreenScale;

import effects.FadingEntity;

import app.game.ChallengeScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;

import app.stage.EntityList;
import app.stage.ModifierCallback;

import app.task.TaskHandlerMap;

import app.text.DraggableSprite;

import app.touch.EmptyModifierListener;

public final class LevelScene extends FadingEntity {

    /**
     * The only Board, built in the constructor; onTouch and isFinished read and change it.
     */
    public final Board board;

    @Override
    public final boolean contains(float x, float y) {
        return this.board.background.contains(x, y);
    }

    @Override
    public final boolean onTouch(TouchEvent event) {
        Board currentBoard = this.board;
        // While locked, input is consumed without moving anything.
        if (currentBoard.locked) {
            return true;
        }
        boolean actionDown = event.isActionDown();
        PointF touchOriginF = currentBoard.touchOrigin;
        // A press records the origin that later move events measure against.
        if (actionDown) {
            touchOriginF.set(event.getX(), event.getY());
        } else if (event.isActionMove()) {
            // Drag is measured from the last origin, not from the press; moves below the threshold
            // leave the origin in place, so small motions add up.
            currentBoard.dragX = event.getX() - touchOriginF.x;
            currentBoard.dragY = event.getY() - touchOriginF.y;
            // Either axis past dragThreshold (20 scaled units) counts as a swipe.
            if (Math.abs(currentBoard.dragX) > currentBoard.dragThreshold || Math.abs(currentBoard.dragY) > currentBoard.dragThreshold) {
                float dragXf = currentBoard.dragX;
                float dragYf = currentBoard.dragY;
                Log.i("LeadTheBall", "moveBall");
                // The dominant axis picks the direction, and a tie goes to the vertical axis.
                // Screen y grows downward. E.g. a drag of (30, -45): 30 < 45 and dy < 0, so TOP.
                Direction direction = Math.abs(dragXf) > Math.abs(dragYf) ? dragXf > 0.0f ? Direction.RIGHT : Direction.LEFT : dragYf > 0.0f ? Direction.DOWN : Direction.TOP;
                // The destination starts at the ball's cell; Point.x is the row and Point.y the
                // column throughout.
                Point point = new Point(currentBoard.start);
                int ordinal = direction.ordinal();
                int s = currentBoard.size;
                // The ball slides in the swipe direction until it hits a wall or the board edge.
                if (ordinal != 1) {
                    // The final else handles RIGHT (1); inside, the else handles DOWN (2), and the
                    // inner branches handle LEFT (3) and TOP (0).
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // LEFT scans columns leftward until column -1 or the first wall
                            // between columns y and y+1, and the ball lands at y+1. E.g. start
                            // column 3 with a wall between columns 0 and 1: y = 2 and y = 1 pass,
                            // y = 0 hits the wall, and the ball stops at column 1.
                            int y = currentBoard.start.y - 1;
                            while (true) {
                                if (y < 0) {
                                    break;
                                }
                                int targetRow = currentBoard.start.x;
                                if (currentBoard.isWallBetween(targetRow, y, targetRow, y + 1)) {
                                    break;
                                }
                                y--;
                            }
                            point.y = y + 1;
                        } else if (ordinal == 0) {
                            // TOP repeats the scan over rows upward in the ball's column and stops
                            // at row y2+1, row 0 at most.
                            int y2 = currentBoard.start.x - 1;
                            while (true) {
                                if (y2 < 0) {
                                    break;
                                }
                                int sourceRow = currentBoard.start.y;
                                if (currentBoard.isWallBetween(y2, sourceRow, y2 + 1, sourceRow)) {
                                    break;
                                }
                                y2--;
                            }
                            point.x = y2 + 1;
                        }
                    } else {
                        // DOWN scans rows until size or a wall between rows y3-1 and y3, and the
                        // ball stops at y3-1. E.g. size 6, start row 2, no walls: y3 reaches 6, so
                        // row 5.
                        int y3 = currentBoard.start.x + 1;
                        while (true) {
                            if (y3 >= s) {
                                break;
                            }
                            int sourceRow2 = currentBoard.start.y;
                            if (currentBoard.isWallBetween(y3 - 1, sourceRow2, y3, sourceRow2)) {
                                break;
                            }
                            y3++;
                        }
                        point.x = y3 - 1;
                    }
                } else {
                    // RIGHT mirrors LEFT, scanning columns up to size-1.
                    int y4 = currentBoard.start.y + 1;
                    while (true) {
                        if (y4 >= s) {
                            break;
                        }
                        int sourceRow3 = currentBoard.start.x;
                        if (currentBoard.isWallBetween(sourceRow3, y4 - 1, sourceRow3, y4)) {
                            break;
                        }
                        y4++;
                    }
                    point.y = y4 - 1;
                }
                // If a wall or edge is right beside the ball, the destination equals start and no
                // animation starts; the origin is still reset below.
                if (!currentBoard.start.equals(point.x, point.y)) {
                    // Uses the same formula that placed the ball in the constructor: column ×
                    // cellWidth + offsetX, row × cellHeight + offsetY.
                    PointF pointF = new PointF((point.y * currentBoard.cellWidth) + currentBoard.offsetX, (point.x * currentBoard.cellHeight) + currentBoard.offsetY);
                    // Speed is 600 scaled units per second, and the duration is the Manhattan
                    // distance over that speed. E.g. at scale 1 on a 6×6 grid, a two-cell slide is
                    // 130 / 600 ≈ 0.22 s.
                    float r2 = 600.0f * ScreenScale.scaleX;
                    float xPos = pointF.x;
                    Entity entity = currentBoard.ball;
                    // The move eases in and out; board.start is not changed anywhere in this
                    // method.
                    MoveModifier moveModifier = new MoveModifier((Math.abs(pointF.y - entity.getY()) + Math.abs(xPos - entity.getX())) / r2, entity.getX(), pointF.x, entity.getY(), pointF.y, new ModifierCallback(2, currentBoard, point), EaseQuadInOut.getInstance());
                    entity.registerEntityModifier(moveModifier);
                }
                // The next swipe is measured from here, so one held drag can issue several slides.
                touchOriginF.set(event.getX(), event.getY());
            }
        }
        return true;
    }

    @Override
    public boolean isFinished() {
        return board.solved;
    }

    /**
     * levelNo is 1-based and clamped, so 0 or less picks the first level and anything past the end
     * picks the last. E.g. levelNo 10 with eight layouts gives index min(9, 7) = 7. The full level
     * list is rebuilt on every construction.
     */
    public LevelScene(ChallengeScreen challenge, int levelNo) {
        EntityList levels = new EntityList();

        addLevels(levels);

        LevelLayout layout = (LevelLayout) levels.get(Math.max(0, Math.min(levelNo - 1, levels.size() - 1)));
        Board board = new Board();
        // One threshold, scaled by scaleX, is used for both axes.
        board.dragThreshold = 20.0f * ScreenScale.scaleX;
        // The board shares the layout's wall array and start Point by reference; the goals are
        // copied into a new list, but the list still holds the same Point objects.
        int[][] walls = board.walls = layout.wallBits;
        board.start = layout.start;
        List list = Arrays.asList(layout.goals);
        board.targets = new ArrayList<>(list);
        // size is the row count of the square grid built by LevelLayout.
        int size = board.size = walls.length;

        // Wall bits of a cell: 8 = top, 4 = right, 2 = down, 1 = left.
        board.sideMap = new TaskHandlerMap(0);
        board.sideMap.put(8, Direction.TOP);
        board.sideMap.put(4, Direction.RIGHT);
        board.sideMap.put(2, Direction.DOWN);
        board.sideMap.put(1, Direction.LEFT);

        // The background sits at (-47, -90) inside the board, the negation of the board's unscaled
        // offset set at the end of the constructor.
        TextureRegion block = challenge.loadTexture(512, 1024, "minigames/leadtheball/game.jpg");
        // Each sprite takes the next idCounter value, starting from the int default 0, so the
        // background gets id 0.
        board.background = new DraggableSprite(-47, -90, 480, 600, block, board.idCounter++);
        board.attachChild(board.background);

        // The play area is 390 units square, so cellSize = 390 / size: 65 for a 6×6 grid and about
        // 43.3 for a 9×9 grid.
        PointF area = new PointF(390.0f, 390.0f);
        TextureRegion barrier = challenge.loadTexture(128, 32, "minigames/leadtheball/barier.png");
        float cellSize = area.x / size;
        board.cellSize = cellSize;
        board.cellWidth = ScreenScale.scaleX * cellSize;
        board.cellHeight = ScreenScale.scaleY * cellSize;
        // Barrier sprites are sized relative to a 60-unit reference cell. At cellSize 65, scale ≈
        // 1.083, so a bar is about 75.8 × 26 and the pivot is (2.17, 11.9) times the screen scale.
        float scale = cellSize / 60.0f;
        // The pivot is both the rotation center and the amount subtracted from every position, so
        // the pivot lands on the grid point and a 90° rotation turns the bar about that point.
        float pivotX = ScreenScale.scaleX * 2.0f * scale;
        float pivotY = 11.0f * ScreenScale.scaleY * scale;
        // Every set bit in a cell's mask becomes its own bar, so a wall recorded on both
        // neighbouring cells yields two bars at the same spot.
        for (int row = 0; row < board.size; row++) {
            for (int col = 0; col < board.size; col++) {
                int bit = 1;
                for (int side = 0; side < 4; side++) {
                    int mask = board.walls[row][col] & bit;
                    if (mask != 0) {
                        int wallId = board.idCounter++;
                        Entity wall = new DraggableSprite(0.0f, 0.0f, scale * 70.0f, scale * 24.0f, barrier, wallId);
                        wall.setRotationCenter(pivotX, pivotY);
                        // mask equals the single bit being tested, so sideMap maps it straight to
                        // one side.
                        int ordinal = ((Direction) board.sideMap.get(mask)).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        // LEFT: the bar is rotated at the cell's top-left corner
                                        // and runs down its left edge.
                                        wall.setPosition(col * board.cellWidth - pivotX, row * board.cellHeight - pivotY);
                                        wall.setRotation(90.0f);
                                    }
                                } else {
                                    // DOWN: the bar is unrotated and starts at the bottom-left
                                    // corner, along the bottom edge.
                                    wall.setPosition(col * board.cellWidth - pivotX, (row + 1) * board.cellHeight - pivotY);
                                }
                            } else {
                                // RIGHT: the bar is rotated at the top-right corner and runs down
                                // the right edge.
                                wall.setPosition((col + 1) * board.cellWidth - pivotX, row * board.cellHeight - pivotY);
                                wall.setRotation(90.0f);
                            }
                        } else {
                            // TOP: the bar is unrotated and starts at the top-left corner, along
                            // the top edge.
                            wall.setPosition(col * board.cellWidth - pivotX, row * board.cellHeight - pivotY);
                        }
                        board.attachChild(wall);
                    }
                    bit <<= 1;
                }
            }
        }

        board.goals = new HashMap<>();
        // Each goal gets a one-cell sprite, centered in its cell, and the goal texture is loaded
        // again for every goal.
        for (Point target : (ArrayList<Point>) board.targets) {
            float goalSize = board.cellSize;
            TextureRegion goalRegion = challenge.loadTexture(64, 64, "minigames/leadtheball/goal.png");
            int goalId = board.idCounter++;
            DraggableSprite goal = new DraggableSprite(0.0f, 0.0f, goalSize, goalSize, goalRegion, goalId);
            float col = target.y;
            float cellWidth = board.cellWidth;
            // Centering is (cellWidth − spriteWidth) / 2 plus column × cellWidth; target.y is the
            // column and target.x the row.
            float goalX = (cellWidth - goal.getWidth()) / 2.0f + col * cellWidth;
            float row = target.x;
            float cellHeight = board.cellHeight;
            goal.setPosition(goalX, (cellHeight - goal.getHeight()) / 2.0f + row * cellHeight);
            board.attachChild(goal);
            // The map is keyed by Point value, so duplicate goal cells share one entry, though
            // both sprites stay attached.
            board.goals.put(target, goal);
        }

        float ballSize = board.cellSize;
        TextureRegion ballRegion = challenge.loadTexture(64, 64, "minigames/leadtheball/ball.png");
        int ballId = board.idCounter++;
        DraggableSprite ball = new DraggableSprite(0.0f, 0.0f, ballSize, ballSize, ballRegion, ballId);
        board.ball = ball;
        // The offsets are kept on the board so that onTouch can center the ball the same way after
        // each slide.
        float offsetX = board.offsetX = (board.cellWidth - ball.getWidth()) / 2.0f;
        float offsetY = board.offsetY = (board.cellHeight - ball.getHeight()) / 2.0f;
        Point start = board.start;
        ball.setPosition(start.y * board.cellWidth + offsetX, start.x * board.cellHeight + offsetY);
        board.attachChild(ball);
        // This must exist before the first touch, because onTouch writes into it instead of
        // replacing it.
        board.touchOrigin = new PointF();

        this.board = board;
        // Grid coordinates start 47 and 90 scaled units in from the scene's origin.
        this.board.setPosition(ScreenScale.scaleX * 47, ScreenScale.scaleY * 90);
        attachChild(this.board);
    }

    /**
     * The call order sets level numbers: addLevel1 is level 1, and the eight-goal 5×5 layout added
     * last is level 8.
     */
    private void addLevels(EntityList levels) {
        addLevel1(levels);
        addLevel2(levels);
        addLevel3(levels);
        addLevel4(levels);
        addLevel5(levels);
        addLevel6(levels);
        addLevel7(levels);

        // 5×5 grid with the start in the center and eight goals on or near the edges.
        Point start = new Point(2, 2);
        Point[] goals = {
                new Point(0, 0), new Point(0, 3),
                new Point(1, 0), new Point(0, 4),
                new Point(4, 0), new Point(4, 4),
                new Point(3, 0), new Point(3, 4)
        };
        // Bits are 8 top, 4 right, 2 down, 1 left; e.g. "1001" at row 3, column 2 is 9, top plus
        // left.
        String[][] array = {
                {"0010", "0000", "0010", "0100", "0001"},
                {"1000", "0000", "1100", "0001", "0000"},
                {"0100", "0001", "0010", "0000", "0010"},
                {"0010", "0100", "1001", "0010", "1010"},
                {"1000", "0000", "0000", "1000", "1000"}
        };
        levels.add(new LevelLayout(start, goals, array));
    }

    /**
     * 6×6 grid; the start is row 3 on the left edge, and the single goal is row 2 in the last
     * column.
     */
    private void addLevel1(EntityList levels) {
        Point start = new Point(3, 0);
        Point goal = new Point(2, 5);
        String[][] array = {
                {"0000", "0000", "0110", "0001", "0000", "0010"},
                {"0010", "0000", "1010", "0000", "0000", "1000"},
                {"1000", "0000", "1000", "0000", "0000", "0011"},
                {"0000", "0000", "0100", "0011", "0000", "1000"},
                {"0110", "0001", "0000", "1000", "0000", "0000"},
                {"1000", "0100", "0001", "0100", "0101", "0001"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * 6×6 grid; the goal (3,3) is diagonally next to the start (2,2), so it needs more than one
     * slide.
     */
    private void addLevel2(EntityList levels) {
        Point start = new Point(2, 2);
        Point goal = new Point(3, 3);
        String[][] array = {
                {"0100", "0001", "0010", "0000", "0100", "0001"},
                {"0000", "0000", "1000", "0000", "0010", "0000"},
                {"0100", "0101", "0111", "0001", "1000", "0010"},
                {"0010", "0000", "1100", "1101", "0001", "1000"},
                {"1000", "0000", "0000", "0000", "0000", "0010"},
                {"0000", "0100", "0101", "0001", "0000", "1000"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * 7×7 grid; start at row 1, column 4; goal at row 5, column 2.
     */
    private void addLevel3(EntityList levels) {
        Point start = new Point(1, 4);
        Point goal = new Point(5, 2);
        String[][] array = {
                {"0100", "0001", "0010", "0100", "0001", "0000", "0010"},
                {"0000", "0000", "1000", "0000", "0000", "0000", "1000"},
                {"0000", "0010", "0100", "0001", "0000", "0100", "0001"},
                {"0000", "1000", "0000", "0110", "0101", "0001", "0010"},
                {"0010", "0000", "0000", "1000", "0010", "0000", "1000"},
                {"1000", "0100", "0111", "0001", "1000", "0000", "0000"},
                {"0000", "0000", "1000", "0100", "0001", "0000", "0001"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * 7×7 grid; the start is on the left edge at row 2 and the goal on the right edge at row 4.
     */
    private void addLevel4(EntityList levels) {
        Point start = new Point(2, 0);
        Point goal = new Point(4, 6);
        String[][] array = {
                {"0000", "0000", "0000", "0010", "0100", "0001", "0000"},
                {"0010", "0100", "0001", "1000", "0010", "0000", "0010"},
                {"1010", "0000", "0100", "0001", "1000", "0000", "1000"},
                {"1000", "0000", "0000", "0000", "0110", "0001", "0010"},
                {"0000", "0010", "0100", "0001", "1000", "0000", "1010"},
                {"0010", "1100", "0001", "0000", "0000", "0010", "1000"},
                {"1000", "0000", "0100", "0001", "0100", "1001", "0000"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * 8×8 grid; start (4,4), goal (1,6).
     */
    private void addLevel5(EntityList levels) {
        Point start = new Point(4, 4);
        Point goal = new Point(1, 6);
        String[][] array = {
                {"0000", "0010", "0100", "0001", "0000", "0000", "0110", "0001"},
                {"0000", "1000", "0000", "0000", "0100", "0001", "1000", "0000"},
                {"0000", "0000", "0010", "0000", "0000", "0000", "0110", "0001"},
                {"0110", "0101", "1001", "0000", "0000", "0000", "1000", "0010"},
                {"1000", "0000", "0000", "0110", "0001", "0100", "0001", "1000"},
                {"0000", "0000", "0000", "1000", "0010", "0000", "0000", "0010"},
                {"0000", "0000", "0010", "0000", "1010", "0000", "0000", "1000"},
                {"0100", "0001", "1000", "0000", "1000", "0100", "0001", "0000"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * 9×9 grid; start (3,5), goal (5,3). Level 7 swaps these two cells on a different wall grid.
     */
    private void addLevel6(EntityList levels) {
        Point start = new Point(3, 5);
        Point goal = new Point(5, 3);
        String[][] array = {
                {"0010", "0000", "0100", "0001", "0000", "0010", "0100", "0001", "0010"},
                {"1000", "0110", "0001", "0000", "0010", "1000", "0000", "0100", "1001"},
                {"0000", "1000", "0000", "0000", "1000", "0100", "0101", "0001", "0000"},
                {"0010", "0100", "0001", "0010", "0100", "0011", "0000", "0000", "0010"},
                {"1000", "0000", "0000", "1010", "0000", "1010", "0100", "0001", "1000"},
                {"0000", "0010", "0000", "1100", "0101", "1001", "0010", "0000", "0010"},
                {"0100", "1001", "0010", "0000", "0010", "0000", "1000", "0000", "1000"},
                {"0010", "0000", "1000", "0010", "1100", "0001", "0000", "0010", "0000"},
                {"1000", "0000", "0000", "1100", "0001", "0000", "0000", "1100", "0001"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    private void addLevel7(EntityList levels) {
        Point start = new Point(5, 3);
        Point goal = new Point(3, 5);
        String[][] array = {
                {"0000", "0010", "0000", "0100", "0001", "0010", "0000", "0100", "0001"},
                {"0100", "1001", "0000", "0010", "0100", "1001", "0010", "0000", "0000"},
                {"0010", "0000", "0010", "1000", "0000", "0000", "1000", "0010", "0000"},
                {"1000", "0010", "1000", "0110", "0101", "0011", "0000", "1000", "0000"},
                {"0010", "1100", "0001", "1010", "0000", "1010", "0000", "0000", "0010"},
                {"1000", "0000", "0000", "1100", "0001", "1000", "0100", "0001", "1000"},
                {"0000", "0100", "0101", "0001", "0010", "0000", "0000", "0010", "0000"},
                {"0110", "0001", "0000", "0010", "1000", "0000", "0100", "1001", "0010"},
                {"1000", "0100", "0001", "1000", "0000", "0100", "0001", "0000", "1000"}
        };
        levels.add(new LevelLayout(start, goal, array));
    }

    /**
     * The caller's listener hears only the end of the whole sequence, about 1.45 s after it
     * begins.
     */
    @Override
    public void fadeOut(EmptyModifierListener listener) {
        DelegatingModifierListener delegating = new DelegatingModifierListener(listener);
        // A 0.25 s pause comes first; the start of the 1.2 s delay triggers the child fade, which
        // runs for that same 1.2 s.
        IEntityModifier[] modifiers = {new DelayModifier(0.25f), new DelayModifier(1.2f, new ChildFadeListener(this))};
        registerEntityModifier(new SequenceEntityModifier(delegating, modifiers));
    }
}
