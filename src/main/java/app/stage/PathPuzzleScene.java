/*
 * Runs a one-stroke path puzzle on a 5 × 4 grid of nodes, with tiles indexed [column][row].
 * Dragging across nodes feeds each node under the finger to extendPath. It lights that node, links
 * it to the previous node with a segment sprite if the two are neighbours, and counts direction
 * changes in turnCount. Lighting all twenty nodes with fewer than four turns solves the stage.
 * Reaching four turns, or lifting the finger, unlights every non-fixed node and clears the path.
 * Eleven border nodes start lit and resets skip them.
 */
package app.stage;

import android.graphics.Point;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PathPuzzleScene extends LevelScene {
    /**
     * Node sprites; the solve check treats frame 0 as unvisited, and digit 1 marks a fixed node.
     */
    public NumberSprite[][] tiles;
    public ArrayList segments;
    /**
     * Direction changes in the current drag; zeroed only when the finger lifts.
     */
    public int turnCount = 0;
    public HashSet fixedTiles;
    public TextureRegion horizontalRegion;
    public TextureRegion verticalRegion;
    public TextureRegion leftDiagonalRegion;
    public TextureRegion rightDiagonalRegion;
    public boolean inputLocked = false;
    /**
     * Last node accepted into the path, or null before the first node of a stroke.
     */
    public Point lastPoint = null;

    public PathPuzzleScene(GameScene parent) {
        super(parent);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSolved() {
        for (int c = 0; c < 5; c++) {
            for (int r = 0; r < 4; r++) {
                tiles[c][r].applyFadeOut();
            }
        }
        for (int i = 0; i < segments.size(); i++) {
            ((PathSegment) segments.get(i)).fadeIn();
        }
        fadeOutDoor();
        // inputLocked makes onSceneTouchEvent skip all path handling from now on.
        inputLocked = true;
    }

    /**
     * Detaches each segment sprite and empties the list, but leaves node frames alone; callers
     * reset those themselves.
     */
    public final void clearPath() {
        lastPoint = null;
        for (int i = 0; i < segments.size(); i++) {
            game.detachChild((DraggableSprite) segments.get(i));
        }
        segments.clear();
    }

    public final void extendPath(Point next) {
        Point endPoint = next;
        Point startPoint = lastPoint;
        // The first node of a stroke only lights its tile and becomes lastPoint; no segment exists
        // yet.
        if (lastPoint == null) {
            lastPoint = next;
            tiles[next.x][next.y].setCurrentTileIndex(1);
            return;
        }
        // Orders the pair so a segment is stored the same way whichever direction it is drawn: on
        // one row the smaller x comes first, otherwise the smaller y. For example, dragging from
        // (2,1) to (1,1) gives start (1,1) and end (2,1).
        if (lastPoint.y == next.y ? lastPoint.x < next.x : lastPoint.y < next.y) {
            startPoint = lastPoint;
            endPoint = next;
        } else {
            startPoint = next;
            endPoint = lastPoint;
        }
        // Repeated move events inside the node already at lastPoint land here and change nothing.
        if (startPoint.x == endPoint.x && startPoint.y == endPoint.y) {
            return;
        }
        // An existing segment with the same ordered endpoints is not drawn twice, and lastPoint
        // stays where it was.
        for (int i = 0; i < segments.size(); i++) {
            PathSegment seg = (PathSegment) segments.get(i);
            if (seg.startPoint.x == startPoint.x && seg.startPoint.y == startPoint.y
                    && seg.endPoint.x == endPoint.x && seg.endPoint.y == endPoint.y) {
                return;
            }
        }
        // only neighbouring nodes connect: one straight step or one diagonal step
        if ((startPoint.x != endPoint.x && startPoint.y != endPoint.y)
                ? Math.abs(startPoint.x - endPoint.x) + Math.abs(startPoint.y - endPoint.y) == 2
                : Math.abs(startPoint.x - endPoint.x) + Math.abs(startPoint.y - endPoint.y) == 1) {
            // Reached only for a neighbour; a jump such as (0,1) to (2,1) has straight distance 2,
            // fails the test above and is dropped with lastPoint unchanged.
            tiles[next.x][next.y].setCurrentTileIndex(1);
            // Same column gives a vertical segment anchored at the upper node, same row a
            // horizontal one at the left node. For diagonals start has the smaller y, so start.x <
            // end.x runs down-right from start.
            if (startPoint.x == endPoint.x) {
                segments.add(new PathSegment(0.0F, 0.0F, 50.0F, 106.0F, verticalRegion.deepCopy(), 1));
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).setPosition(tiles[startPoint.x][startPoint.y].getX(), tiles[startPoint.x][startPoint.y].getY());
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).text = "vertical";
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).startPoint = startPoint;
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).endPoint = endPoint;
            } else if (startPoint.y == endPoint.y) {
                segments.add(new PathSegment(0.0F, 0.0F, 106.0F, 50.0F, horizontalRegion.deepCopy(), 1));
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).setPosition(tiles[startPoint.x][startPoint.y].getX(), tiles[startPoint.x][startPoint.y].getY());
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).text = "horizontal";
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).startPoint = startPoint;
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).endPoint = endPoint;
            } else if (startPoint.x < endPoint.x) {
                segments.add(new PathSegment(0.0F, 0.0F, 126.0F, 126.0F, leftDiagonalRegion.deepCopy(), 1));
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).setPosition(tiles[startPoint.x][startPoint.y].getX(), tiles[startPoint.x][startPoint.y].getY());
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).text = "leftDiagonal";
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).startPoint = startPoint;
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).endPoint = endPoint;
            } else {
                // Down-left diagonal: x comes from the end node, which lies further left, and y
                // from the start node above, giving the top-left corner of the box. For example,
                // (2,1) to (1,2) is placed at x 119, y 226.
                segments.add(new PathSegment(0.0F, 0.0F, 126.0F, 126.0F, rightDiagonalRegion.deepCopy(), 1));
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).setPosition(tiles[endPoint.x][endPoint.y].getX(), tiles[startPoint.x][startPoint.y].getY());
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).text = "rightDiagonal";
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).startPoint = startPoint;
                ((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).endPoint = endPoint;
            }
            SoundBank.placeSound.play();
            attachEntity((IEntity) androidx.compose.ui.graphics.a_2.f(1, segments));
            // Re-sorts the scene's children by z index after attaching, so the new segment takes
            // its layer order rather than simply being drawn last.
            game.sortChildren();
            // lastPoint advances only after a segment is accepted.
            lastPoint = next;
            // a change of direction between consecutive segments counts as a turn
            if (segments.size() >= 2) {
                if (((PathSegment) androidx.compose.ui.graphics.a_2.f(1, segments)).text != ((PathSegment) androidx.compose.ui.graphics.a_2.f(2, segments)).text) {
                    turnCount++;
                }
            }
            // Every one of the twenty nodes must show a frame other than 0; the loops stop at the
            // first unvisited node.
            if (turnCount < 4) {
                boolean allFilled = true;
                for (int c3 = 0; allFilled && c3 < 5; c3++) {
                    for (int col = 0; allFilled && col < 4; col++) {
                        if (tiles[c3][col].getCurrentTileIndex() == 0) {
                            allFilled = false;
                        }
                    }
                }
                if (allFilled) {
                    onSolved();
                    return;
                }
            }
            // Four turns ends the attempt: non-fixed nodes return to frame 0 and the path is
            // cleared. turnCount stays at 4 or more until the finger lifts, so the rest of this
            // drag never reaches the solve check.
            if (turnCount == 4) {
                for (int c2 = 0; c2 < 5; c2++) {
                    for (int row = 0; row < 4; row++) {
                        if (tiles[c2][row].digit != 1) {
                            tiles[c2][row].setCurrentTileIndex(0);
                        }
                    }
                }
                clearPath();
            }
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (this.game.paused) {
                return false;
            }
            return super.onAreaTouched(touchEvent, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        try {
            if (!inputLocked) {
                // A press only plays the tap sound; the path starts on the first move event, when
                // extendPath sees lastPoint null.
                if (touchEvent.isActionDown()) {
                    for (int c = 0; c < 5; c++) {
                        for (int r = 0; r < 4; r++) {
                            if (tiles[c][r].contains(touchEvent.getX(), touchEvent.getY())) {
                                SoundBank.tapSound.play();
                            }
                        }
                    }
                }
                if (touchEvent.isActionMove()) {
                    for (int c2 = 0; c2 < 5; c2++) {
                        for (int r2 = 0; r2 < 4; r2++) {
                            if (tiles[c2][r2].contains(touchEvent.getX(), touchEvent.getY())) {
                                // Each move over a node tries to extend the path; nodes are 50 ×
                                // 50 on a 96 pitch, so the gaps between them add nothing.
                                extendPath(new Point(c2, r2));
                            }
                        }
                    }
                }
                // Lifting the finger abandons any unsolved stroke: fixed nodes keep frame 1,
                // others return to 0, and the turn budget resets.
                if (touchEvent.isActionUp()) {
                    for (int c3 = 0; c3 < 5; c3++) {
                        for (int r3 = 0; r3 < 4; r3++) {
                            if (tiles[c3][r3].digit != 1) {
                                tiles[c3][r3].setCurrentTileIndex(0);
                            }
                        }
                    }
                    clearPath();
                    turnCount = 0;
                }
            }
        } catch (Exception e) {
        }
        // The event reaches the superclass even while input is locked or after an exception.
        return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    public final void loadStage() {
        levelName = "28";
        createDoor(160.0F, 189.0F, 256, 512, false);
        segments = new ArrayList();
        for (int i = 0; i < segments.size(); i++) {
            attachEntity((DraggableSprite) segments.get(i));
        }
        fixedTiles = new HashSet();
        // Eleven fixed nodes: all of column 0, all of column 4 and the rest of row 0. Point's
        // value equality lets contains match new Point instances.
        fixedTiles.add(new Point(0, 0));
        fixedTiles.add(new Point(0, 1));
        fixedTiles.add(new Point(0, 2));
        fixedTiles.add(new Point(0, 3));
        fixedTiles.add(new Point(1, 0));
        fixedTiles.add(new Point(2, 0));
        fixedTiles.add(new Point(3, 0));
        fixedTiles.add(new Point(4, 0));
        fixedTiles.add(new Point(4, 1));
        fixedTiles.add(new Point(4, 2));
        fixedTiles.add(new Point(4, 3));
        TiledTextureRegion dotRegion = loadTiledRegion(new StringBuilder("stage").append(levelName).append("/node.png").toString(), 128, 64, 2, 1);
        // Same as new NumberSprite[5][4]: 5 columns by 4 rows.
        tiles = (NumberSprite[][]) Array.newInstance(NumberSprite.class, new int[]{5, 4});
        for (int c = 0; c < 5; c++) {
            for (int r = 0; r < 4; r++) {
                // Nodes sit 96 apart from (23, 130), so column 4 is at x 407 and row 3 at y 418;
                // each gets its own copy of the two-frame node texture.
                tiles[c][r] = new NumberSprite((c * 96) + 23, (r * 96) + 130, 50.0F, 50.0F, dotRegion.deepCopy(), 0, nextZIndex() + 1);
                if (fixedTiles.contains(new Point(c, r))) {
                    tiles[c][r].digit = 1;
                    tiles[c][r].setCurrentTileIndex(1);
                }
            }
        }
        for (int c2 = 0; c2 < 5; c2++) {
            for (int r2 = 0; r2 < 4; r2++) {
                addSprite(tiles[c2][r2]);
            }
        }
        horizontalRegion = loadRegion(128, 64, new StringBuilder("stage").append(levelName).append("/horizontal.png").toString());
        verticalRegion = loadRegion(64, 128, new StringBuilder("stage").append(levelName).append("/vertical.png").toString());
        leftDiagonalRegion = loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/left_diagonal.png").toString());
        rightDiagonalRegion = loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/right_diagonal.png").toString());
        super.loadStage();
    }
}
