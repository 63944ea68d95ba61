/*
 * Runs a one-stroke grid puzzle: the constructor lays out a square grid from a level array,
 * turning nonzero entries into visible blocks and zero entries into hidden two-frame cells, and
 * handleTouch drives play. The first tap on an empty cell starts the path there, and each later
 * tap in the head's row or column slides the head that way, filling cells up to the border or a
 * filled cell and drawing a line segment behind it. Blocks stay visible, so visibility is the one
 * state every check reads as "filled". After each tap the view either sets the completion flag or,
 * on a dead end, asks the inventory to highlight its restart button.
 */
package com.velnenix.escapeaction.minigames.fullsquare;

import android.graphics.Point;
import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BoardView extends Entity {
    private TopRoom room;

    private int boardDimension;
    private PointF boardSize;
    private float tileSize;
    /**
     * Scaled counterparts of tileSize through StagePosition, used wherever positions are set
     * directly in stage coordinates: grid lines and the start marker.
     */
    private float tileSizeH;
    private float tileSizeV;
    private boolean gameComplete;

    private StageSprite background;
    private StageSprite startingPoint;

    /**
     * Indexed [row][column]; holds StageSprite blocks for nonzero level entries and StageObject
     * cells for zero entries.
     */
    private BaseSprite[][] nodes;
    /**
     * Head of the path; null until the first tap on an empty cell, which is how handleTouch tells
     * the start tap from a move.
     */
    private StageObject currentNode;
    private StageObject nextNode;
    /**
     * x holds the row and y the column, matching the nodes index order rather than screen x and y.
     */
    private Point currentNodePosition;
    private Point nextNodePosition;
    private TextureRegion lineTexture;

    BoardView(TopRoom room, Integer[][] board) {
        this.room = room;

        boardDimension = board.length;

        // Negative offset so the desk image surrounds the grid, whose origin is this entity's
        // origin.
        background = new StageSprite(-47, -137, 480, 600, room.getSkin("minigames/fullsquare/desk2.jpg", 512, 1024), 0);
        attachChild(background);

        boardSize = new PointF(390, 390);

        TiledTextureRegion nodesSkin = room.getTiledSkin("minigames/fullsquare/nodes.png", 256, 128, 2, 1);
        TextureRegion blockSkin = room.getSkin("minigames/fullsquare/block.png", 128, 128);
        TextureRegion startSkin = room.getSkin("minigames/fullsquare/start.png", 64, 64);
        lineTexture = room.getSkin("minigames/fullsquare/line.png", 512, 16);

        nodes = new BaseSprite[boardDimension][boardDimension];

        // Example: a 5-by-5 level gives tileSize 390 / 5 = 78, and blockSize 1.185 * 78 = about
        // 92.4, so block images spill over neighbouring cells.
        tileSize = boardSize.x / (float) boardDimension;
        tileSizeH = StagePosition.applyH(tileSize);
        tileSizeV = StagePosition.applyV(tileSize);
        float blockSize = 1.185f * tileSize;

        Line vertical;
        Line horizontal;

        for (int i = 0; i < boardDimension; ++i) {
            // Each pass draws the line along the top edge of row i and the left edge of column i.
            horizontal = new Line(0, i * tileSizeV, StagePosition.applyH(boardSize.x), i * tileSizeV);
            horizontal.setColor(0, 0, 0);
            attachChild(horizontal);

            vertical = new Line(i * tileSizeH, 0, i * tileSizeH, StagePosition.applyV(boardSize.x));
            vertical.setColor(0, 0, 0);
            attachChild(vertical);

            for (int j = 0; j < boardDimension; ++j) {
                if (board[i][j] != 0)
                    nodes[i][j] = new StageSprite(j * tileSize, i * tileSize, blockSize, blockSize, blockSkin, 1);
                else {
                    // In this engine the current tile index is kept in the texture region, so each
                    // cell gets its own copy to switch between frame 0 (filled) and frame 1 (head)
                    // on its own.
                    nodes[i][j] = new StageObject(j * tileSize, i * tileSize, tileSize, tileSize, nodesSkin.deepCopy(), 0, 2);
                    // Hidden means empty and visible means filled; the nonzero branch leaves
                    // blocks visible, so they count as filled everywhere.
                    nodes[i][j].setVisible(false);
                }
                attachChild(nodes[i][j]);
            }
        }

        startingPoint = new StageSprite(0, 0, 44, 44, startSkin, 4);
        startingPoint.setVisible(false);
        attachChild(startingPoint);
    }

    /**
     * Reacts only to action-down. Returns true once the tap hits a filled cell or moves an
     * existing path, and false for the first tap that starts a path or a tap that hits no cell.
     */
    boolean handleTouch(TouchEvent event) {
        if (event.isActionDown()) {
            for (int i = 0; i < boardDimension; ++i) {
                for (int j = 0; j < boardDimension; ++j) {
                    if (nodes[i][j] instanceof StageObject && ((StageObject) nodes[i][j]).contains(event.getX(), event.getY())) {
                        // Taps on filled cells, the head included, are consumed without effect.
                        if (((StageObject) nodes[i][j]).isVisible())
                            return true;

                        if (currentNode != null) {
                            int iterator;
                            // Same row as the head: every cell from the head up to and including
                            // the tapped one must be empty, or the tap is rejected.
                            if (currentNodePosition.x == i) {
                                int direction = currentNodePosition.y - j > 0 ? -1 : 1;
                                iterator = currentNodePosition.y;
                                while (iterator != j) {
                                    iterator += direction;
                                    if (nodes[i][iterator].isVisible())
                                        return true;
                                }

                                // fill cells until the border or an already filled cell
                                iterator = currentNodePosition.y;
                                // The slide goes past the tapped cell. Example: head at (2,1) on a
                                // 5-wide row with (2,2)-(2,4) empty, tap (2,3): cells (2,2), (2,3)
                                // and (2,4) fill, the loop stops at column 5, and the new head is
                                // (2,4).
                                while (true) {
                                    iterator += direction;
                                    if (iterator < 0 || iterator >= boardDimension || nodes[i][iterator].isVisible()) break;
                                    ((StageObject) nodes[i][iterator]).setCurrentTileIndex(0);
                                    nodes[i][iterator].setVisible(true);
                                }

                                // The loop ends one step past the last filled cell, so the head is
                                // stepped back by one.
                                nextNodePosition.set(i, iterator - direction);
                            } else if (currentNodePosition.y == j) {
                                int direction = currentNodePosition.x - i > 0 ? -1 : 1;
                                iterator = currentNodePosition.x;
                                while (iterator != i) {
                                    iterator += direction;
                                    if (nodes[iterator][j].isVisible())
                                        return true;
                                }

                                // fill cells until the border or an already filled cell
                                iterator = currentNodePosition.x;
                                while (true) {
                                    iterator += direction;
                                    if (iterator < 0 || iterator >= boardDimension || nodes[iterator][j].isVisible()) break;
                                    ((StageObject) nodes[iterator][j]).setCurrentTileIndex(0);
                                    nodes[iterator][j].setVisible(true);
                                }

                                nextNodePosition.set(iterator - direction, j);
                            }

                            // nextNodePosition still holds the head from the previous move, so the
                            // two are equal only when the tap was in neither the head's row nor
                            // its column; then nothing moves.
                            if (!currentNodePosition.equals(nextNodePosition)) {
                                // The new head shows frame 1 on a higher z index, and the old head
                                // drops back to frame 0.
                                nextNode = (StageObject) nodes[nextNodePosition.x][nextNodePosition.y];
                                nextNode.setCurrentTileIndex(1);
                                nextNode.setZIndex(4);
                                currentNode.setCurrentTileIndex(0);
                                currentNode.setZIndex(2);
                                drawConnectingLine(currentNode, nextNode);

                                currentNode = nextNode;
                                currentNodePosition.set(nextNodePosition.x, nextNodePosition.y);
                            }

                            // Checked before the dead end, so the move that fills the last cell
                            // completes the game instead of flagging a dead end.
                            if (isBoardFilled()) {
                                gameComplete = true;
                            } else if (isDeadEnd()) {
                                room.getMainScene().getInventory().highlightRestartBtn();
                            }

                            return true;
                        }

                        // First tap: the tapped cell becomes both the head and the start of the
                        // path.
                        if (!((StageObject) nodes[i][j]).isVisible()) {
                            ((StageObject) nodes[i][j]).setCurrentTileIndex(1);
                            nodes[i][j].setVisible(true);

                            currentNode = (StageObject) nodes[i][j];
                            currentNodePosition = new Point(i, j);
                            nextNodePosition = new Point(i, j);

                            // Centers the marker in the cell: cell origin plus half of the space
                            // the marker leaves free.
                            startingPoint.setPosition(j * tileSizeH + (tileSizeH - startingPoint.getWidth()) / 2f,
                                                      i * tileSizeV + (tileSizeV - startingPoint.getHeight()) / 2f);
                            startingPoint.setVisible(true);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds a line sprite from node0's center toward node1's, both in the same row or column.
     */
    private void drawConnectingLine(final StageObject node0, final StageObject node1) {
        float lineHeight = StagePosition.applyV(lineTexture.getHeight() / 2f);
        float xEntry = node0.getX() + node0.getWidth() / 2f - lineHeight / 4f;
        float yEntry = node0.getY() + node0.getHeight() / 2f - lineHeight;
        float newWidth = 0f;
        float rotationAngle = 0f;

        float dx = node1.getX() - node0.getX();
        float dy = node1.getY() - node0.getY();
        // The nodes share a row or column, so one of dx and dy is zero and the larger one picks
        // horizontal or vertical.
        if (Math.abs(dx) > Math.abs(dy)) {
            // The extra half line height lets the segment reach a little past node1's center so
            // consecutive segments meet.
            newWidth = Math.abs(dx)+lineHeight / 2f;
            rotationAngle = dx < 0 ? 180f : 0f;
        } else {
            newWidth = Math.abs(dy) + lineHeight / 2f;
            rotationAngle = dy < 0 ? -90f : 90f;
        }

        StageSprite line = new StageSprite(0, 0, lineTexture.getWidth(), lineTexture.getHeight(), lineTexture, 3);
        line.setWidth(newWidth);
        // The pivot equals the amount subtracted from node0's center in xEntry and yEntry, so the
        // line rotates about node0's center; 180 points it left, 90 down and -90 up.
        line.setRotationCenter(lineHeight / 4f, lineHeight);
        line.setPosition(xEntry, yEntry);
        line.setRotation(rotationAngle);
        attachChild(line);
        // Reorders children by z index so the new line and the nodes whose z index just changed
        // are drawn in the intended order.
        sortChildren();
    }

    /**
     * Hit test covers the whole desk background, not only the grid.
     */
    boolean contains(float x, float y) {
        return background.contains(x, y);
    }

    /**
     * True when no orthogonal neighbour of the head is an empty cell; neighbours off the board
     * count as blocked.
     */
    private boolean isDeadEnd() {
        if (currentNodePosition.y + 1 < boardDimension && !nodes[currentNodePosition.x][currentNodePosition.y + 1].isVisible())
            return false;
        if (currentNodePosition.y - 1 >= 0 && !nodes[currentNodePosition.x][currentNodePosition.y - 1].isVisible())
            return false;
        if (currentNodePosition.x + 1 < boardDimension && !nodes[currentNodePosition.x + 1][currentNodePosition.y].isVisible())
            return false;
        if (currentNodePosition.x - 1 >= 0 && !nodes[currentNodePosition.x - 1][currentNodePosition.y].isVisible())
            return false;
        return true;
    }

    /**
     * Blocks are visible, so this is true exactly when every empty cell has been filled.
     */
    private boolean isBoardFilled() {
        for (int i = 0; i < boardDimension; ++i) {
            for (int j = 0; j < boardDimension; ++j) {
                if (!nodes[i][j].isVisible()) return false;
            }
        }
        return true;
    }

    boolean isGameComplete() {
        return gameComplete;
    }

    /**
     * Fades every child, lines and marker included, over 1.2 seconds.
     */
    void vanish() {
        for (int i = 0; i < getChildCount(); ++i) {
            getChild(i).registerEntityModifier(new AlphaModifier(1.2f, 1, 0));
        }
    }
}
