/*
 * Runs a sliding-ball maze: the constructor draws walls from a per-cell bitmask, goal markers and
 * the ball, and handleTouch turns a swipe into a move. moveBall picks the dominant swipe axis and
 * rolls the ball cell by cell until hasWall reports a wall or the board border, and
 * moveBallToPosition animates it there. When the animation finishes, the ball's cell counts as
 * reached if it is a goal, and the game completes once no goals remain. isAnimating blocks new
 * swipes while the ball moves.
 */
package com.velnenix.escapeaction.minigames.leadtheball;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;

public class BoardView extends Entity {

    /**
     * Side of a cell that a wall bit stands for.
     */
    enum Direction {
        TOP, RIGHT, DOWN, LEFT
    }

    private int boardDimension;
    private PointF boardSize;
    private float tileSize;
    private float tileSizeH;
    private float tileSizeV;
    /**
     * Indexed [row][column]; each value is a bitmask of walls on that cell's sides: 8 top, 4
     * right, 2 down, 1 left.
     */
    private int[][] walls;
    private HashMap<Integer, Direction> directionMap;
    private ArrayList<Point> goalPositions;
    private HashMap<Point, StageSprite> goalIndicators;
    /**
     * x holds the row and y the column, as in the level data.
     */
    private Point ballPosition;
    private StageSprite ball;
    private float ballPaddingH;
    private float ballPaddingV;
    /**
     * Incremented for each sprite created, so background, walls, goals and ball are drawn in
     * creation order with the ball on top.
     */
    private int zIndex;
    private StageSprite background;
    private PointF touchDownPoint;
    /**
     * Minimum drag distance, scaled to the stage, before a move triggers a roll.
     */
    private float swipeThreshold = StagePosition.applyH(20f);
    private float swipeDX;
    private float swipeDY;
    private boolean isAnimating;
    private boolean gameComplete;

    BoardView(TopRoom room, Levels.Level level) {
        walls = level.walls;
        ballPosition = level.startPosition;
        goalPositions = new ArrayList<>(Arrays.asList(level.goalPositions));

        boardDimension = walls.length;

        directionMap = new HashMap<Integer, Direction>() {{
            put(8, Direction.TOP);
            put(4, Direction.RIGHT);
            put(2, Direction.DOWN);
            put(1, Direction.LEFT);
        }};

        background = new StageSprite(-47, -90, 480, 600, room.getSkin("minigames/leadtheball/game.jpg", 512, 1024), zIndex++);
        attachChild(background);

        boardSize = new PointF(390, 390);

        TextureRegion wallTexture = room.getSkin("minigames/leadtheball/barier.png", 128, 32);

        tileSize = boardSize.x / (float) boardDimension;
        tileSizeH = StagePosition.applyH(tileSize);
        tileSizeV = StagePosition.applyV(tileSize);

        // Wall art is laid out for 60-unit tiles; example: a 6-wide board gives tileSize 65, scale
        // about 1.083, and walls about 75.8 by 26.
        float textureScale = tileSize/60f;
        float textureRotationOriginH = StagePosition.applyH(2f) * textureScale;
        float textureRotationOriginV = StagePosition.applyV(11f) * textureScale;

        for (int i = 0; i < boardDimension; ++i) {
            for (int j = 0; j < boardDimension; ++j) {
                // Tests bits 1, 2, 4 and 8 in turn, so a cell can get up to four wall sprites.
                for (int k = 0, bit = 1; k < 4; ++k, bit <<= 1) {
                    if ((walls[i][j] & bit) != 0) {
                        StageSprite wall = new StageSprite(0, 0, 70f* textureScale, 24f* textureScale, wallTexture, zIndex++);
                        wall.setRotationCenter(textureRotationOriginH, textureRotationOriginV);

                        switch (directionMap.get(walls[i][j] & bit)) {
                            case TOP: // top
                                // Subtracting the rotation origin puts the wall's pivot on the
                                // cell's top-left corner; RIGHT and LEFT then rotate 90 degrees so
                                // the wall runs down the cell's side.
                                wall.setPosition(j * tileSizeH - textureRotationOriginH, i * tileSizeV - textureRotationOriginV);
                                break;
                            case RIGHT: // right
                                wall.setPosition((j + 1) * tileSizeH - textureRotationOriginH, i * tileSizeV - textureRotationOriginV);
                                wall.setRotation(90);
                                break;
                            case DOWN: // bottom
                                wall.setPosition(j * tileSizeH - textureRotationOriginH, (i + 1) * tileSizeV - textureRotationOriginV);
                                break;
                            case LEFT: // left
                                wall.setPosition(j * tileSizeH - textureRotationOriginH, i * tileSizeV - textureRotationOriginV);
                                wall.setRotation(90);
                                break;
                        }

                        attachChild(wall);
                    }
                }
            }
        }

        goalIndicators = new HashMap<>();
        for (Point goalPosition : goalPositions) {
            StageSprite goal = new StageSprite(0, 0, tileSize, tileSize,
                    room.getSkin("minigames/leadtheball/goal.png", 64, 64), zIndex++);
            // Goals use the same row-to-y, column-to-x mapping as the ball and are centered in
            // their cell.
            goal.setPosition(goalPosition.y * tileSizeH + (tileSizeH - goal.getWidth()) / 2f,
                             goalPosition.x * tileSizeV + (tileSizeV - goal.getHeight()) / 2f);
            attachChild(goal);
            goalIndicators.put(goalPosition, goal);
        }

        ball = new StageSprite(0, 0, tileSize, tileSize,
                room.getSkin("minigames/leadtheball/ball.png", 64, 64), zIndex++);
        // Padding that centers the ball in a cell, reused for every later target position.
        ballPaddingH = (tileSizeH - ball.getWidth()) / 2f;
        ballPaddingV = (tileSizeV - ball.getHeight()) / 2f;
        ball.setPosition(ballPosition.y * tileSizeH + ballPaddingH,
                         ballPosition.x * tileSizeV + ballPaddingV);
        attachChild(ball);

        touchDownPoint = new PointF();
    }

    private void moveBall(float dx, float dy) {
        Log.i("LeadTheBall", "moveBall");
        Direction direction = null;
        // The larger component picks the axis; a tie goes to the vertical direction.
        if (Math.abs(dx) > Math.abs(dy)) { // left or right
            direction = dx > 0 ? Direction.RIGHT : Direction.LEFT;
        } else { // top or down
            direction = dy > 0 ? Direction.DOWN : Direction.TOP;
        }

        // the ball rolls until it hits a wall or the board border
        Point resultPosition = new Point(ballPosition);
        switch (direction) {
            case TOP: {
                int i;
                // Steps toward row 0 and stops at the first wall between a cell and the one below
                // it. Example: ball at row 4 with a wall under row 1 breaks at i = 1 and ends at
                // row 2; with no wall i reaches -1 and the ball ends at row 0.
                for (i = ballPosition.x-1; i >= 0; --i) {
                    if (hasWall(i, ballPosition.y, i + 1, ballPosition.y)) break;
                }
                resultPosition.x = i + 1;
                break;
            }
            case RIGHT: {
                int i;
                for (i = ballPosition.y+1; i < boardDimension; ++i) {
                    if (hasWall(ballPosition.x, i - 1, ballPosition.x, i)) break;
                }
                resultPosition.y = i - 1;
                break;
            }
            case DOWN: {
                int i;
                for (i = ballPosition.x+1; i < boardDimension; ++i) {
                    if (hasWall(i - 1, ballPosition.y, i, ballPosition.y)) break;
                }
                resultPosition.x = i - 1;
                break;
            }
            case LEFT: {
                int i;
                for (i = ballPosition.y-1; i >= 0; --i) {
                    if (hasWall(ballPosition.x, i, ballPosition.x, i+1)) break;
                }
                resultPosition.y = i + 1;
                break;
            }
        }
        // A roll that cannot move at all starts no animation.
        if (!ballPosition.equals(resultPosition.x, resultPosition.y))
            moveBallToPosition(resultPosition);
    }

    /**
     * Animates the ball to the given cell, then updates its position and the goals.
     */
    private void moveBallToPosition(final Point position) {
        PointF resultPoint = new PointF(position.y * tileSizeH + ballPaddingH,
                                        position.x * tileSizeV + ballPaddingV);

        float speed = StagePosition.applyH(600f);
        // Moves go along one axis only, so this sum is the straight distance. Example: two 65-unit
        // tiles scaled by s take 130s / 600s, about 0.22 seconds.
        float travelTime = (Math.abs(resultPoint.x - ball.getX())
                          + Math.abs(resultPoint.y - ball.getY())) / speed;

        ball.registerEntityModifier(new MoveModifier(travelTime,
                                                     ball.getX(), resultPoint.x, ball.getY(), resultPoint.y,
                                                     new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                isAnimating = true;
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Only the cell the ball stops on counts; goals it rolls over are not removed.
                ballPosition = position;
                if (goalPositions.contains(ballPosition)) {
                    // Point compares by x and y, so the new Point finds the stored goal in both
                    // the list and the map.
                    goalPositions.remove(ballPosition);
                    goalIndicators.get(ballPosition).setVisible(false);
                }
                if (goalPositions.size() == 0) {
                    gameComplete = true;
                }
                isAnimating = false;
            }
        }, EaseQuadInOut.getInstance()));
    }

    /**
     * Arguments are row, column pairs of two adjacent cells. A wall may be stored on either cell,
     * so both sides are checked.
     */
    private boolean hasWall(int x1, int y1, int x2, int y2) {
        // checking if there is a wall between the two points
        // obstacles in-between are ignored
        if (x1 == x2) {
            if (y1 < y2) {
                if (hasWallInDirection(x1, y1, Direction.RIGHT) ||
                    hasWallInDirection(x2, y2, Direction.LEFT)) return true;
            } else {
                if (hasWallInDirection(x1, y1, Direction.LEFT) ||
                    hasWallInDirection(x2, y2, Direction.RIGHT)) return true;
            }
        } else {
            if (x1 < x2) {
                if (hasWallInDirection(x1, y1, Direction.DOWN) ||
                    hasWallInDirection(x2, y2, Direction.TOP)) return true;
            } else {
                if (hasWallInDirection(x1, y1, Direction.TOP) ||
                    hasWallInDirection(x2, y2, Direction.DOWN)) return true;
            }
        }

        return false;
    }

    /**
     * Tests the one bit matching requiredDirection by looping over all four bits through
     * directionMap.
     */
    private boolean hasWallInDirection(int x, int y, Direction requiredDirection) {
        for (int k = 0, bit = 1; k < 4; ++k, bit <<= 1) {
            if ((walls[x][y] & bit) != 0 && directionMap.get(walls[x][y] & bit) == requiredDirection)
                return true;
        }
        return false;
    }

    /**
     * Consumes every event. While the ball moves, input is ignored; otherwise a drag past the
     * threshold rolls the ball and resets the anchor to the current point, so one continued drag
     * can trigger more rolls once the ball stops.
     */
    boolean handleTouch(TouchEvent event) {
        if (isAnimating) {
            return true;
        }
        if (event.isActionDown()) {
            touchDownPoint.set(event.getX(), event.getY());
        } else if (event.isActionMove()) {
            swipeDX = event.getX() - touchDownPoint.x;
            swipeDY = event.getY() - touchDownPoint.y;
            if (Math.abs(swipeDX) > swipeThreshold || Math.abs(swipeDY) > swipeThreshold) {
                moveBall(swipeDX, swipeDY);
                touchDownPoint.set(event.getX(), event.getY());
            }
        }
        return true;
    }

    /**
     * Hit test covers the whole background image.
     */
    boolean contains(float x, float y) {
        return background.contains(x, y);
    }

    boolean isGameComplete() {
        return gameComplete;
    }

    /**
     * Fades every child over 1.2 seconds.
     */
    void vanish() {
        for (int i = 0; i < getChildCount(); ++i) {
            getChild(i).registerEntityModifier(new AlphaModifier(1.2f, 1, 0));
        }
    }
}
