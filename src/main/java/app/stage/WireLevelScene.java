/*
 * Builds a wire-laying puzzle from six DoubleColumnEntity boards, each holding two columns of slot
 * rects, and fifteen LayeredSprite pieces. The seven vertical pieces are on layer 0 and the eight
 * horizontal pieces on layer 1. A down touch selects a piece, and move events drag every selected
 * piece. An up event deselects all pieces, snaps each one into a slot of the column matching its
 * layer, and calls updateSolved. UpdateSolved marks each slot "1" or "0" by occupancy and fades
 * the door out once every cell listed in routes is covered.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WireLevelScene extends LevelScene {
    /**
     * Each element must be a LayeredSprite, because updateSolved and the up handler cast every
     * piece to that type.
     */
    public ArrayList<DraggableSprite> pieces;
    /**
     * The list order fixes the board indices that routes refers to.
     */
    public ArrayList<DoubleColumnEntity> slots;
    // each route is {slot index, column, row} of a cell that must be covered
    public final int[][] routes = new int[][]{
            new int[]{0, 0, 1},
            new int[]{1, 0, 0},
            new int[]{1, 0, 2},
            new int[]{1, 1, 0},
            new int[]{1, 1, 2},
            new int[]{2, 0, 2},
            new int[]{2, 1, 0},
            new int[]{3, 0, 1},
            new int[]{4, 0, 2},
            new int[]{4, 1, 2},
            new int[]{5, 0, 2},
    };

    public WireLevelScene(GameScene scene) {
        super(scene);
        // Makes the game scene visible and updating as soon as the level is constructed.
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    // **************************************
    // Events
    // **************************************
    public final void updateSolved() {
        // reset columns
        Iterator<DoubleColumnEntity> itc = slots.iterator();
        // Labels are rebuilt from scratch on each call, so they reflect only where the pieces are
        // now. A slot in column i is marked "1" only by a piece of layer i whose draw centre lies
        // inside the slot.
        while (itc.hasNext()) {
            DoubleColumnEntity entity = itc.next();
            for (int i = 0; i < entity.columns.length; i++) {
                Iterator<TouchRect> itd = entity.columns[i].iterator();
                while (itd.hasNext()) {
                    TouchRect slot = itd.next();
                    slot.label = "0";

                    Iterator<DraggableSprite> it = pieces.iterator();
                    while (it.hasNext()) {
                        LayeredSprite layered = (LayeredSprite) it.next();
                        if (slot.contains(layered.getDrawCenterX(), layered.getDrawCenterY()) && layered.layer == i) {
                            slot.label = "1";
                            break;
                        }
                    }
                }
            }
        }

        // check for complete
        boolean isComplete = true;
        // The first uncovered route cell ends the scan, and the puzzle stays unsolved.
        for (int i = 0; i < routes.length; i++) {
            if (((TouchRect) slots.get(routes[i][0]).columns[routes[i][1]].get(routes[i][2])).label != "1") {
                isComplete = false;
                break;
            }
        }

        if (isComplete) {
            fadeOutDoor();
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float touchX, float touchY) {
        try {
            if (game.paused) return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, touchX, touchY)) {
                return true;
            }

            // Only down touches select. The first piece equal to the touched area is marked
            // selected, and its touch offset is captured for later moves.
            if (pSceneTouchEvent.isActionDown()) {
                // check pieces selection
                Iterator<DraggableSprite> it = pieces.iterator();
                while (it.hasNext()) {
                    DraggableSprite next = it.next();
                    if (next.equals(pTouchArea)) {
                        // capture
                        next.selected = true;
                        next.captureTouchOffset(pSceneTouchEvent);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Every piece still flagged selected follows the move.
            if (pSceneTouchEvent.isActionMove()) {
                Iterator<DraggableSprite> it = pieces.iterator();
                while (it.hasNext()) {
                    DraggableSprite piece = it.next();
                    if (piece.selected) {
                        piece.applyDragPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                    }
                }
            }

            // On release, every piece is deselected, whichever one was being dragged.
            if (pSceneTouchEvent.isActionUp()) {
                Iterator<DraggableSprite> it = pieces.iterator();
                while (it.hasNext()) {
                    LayeredSprite layered = (LayeredSprite) it.next();
                    layered.selected = false;

                    Iterator<DoubleColumnEntity> itc = slots.iterator();
                    while (itc.hasNext()) {
                        DoubleColumnEntity next = (DoubleColumnEntity) itc.next();
                        // Only the column matching the piece's layer is searched, so a vertical
                        // piece can snap only into column 0 slots and a horizontal piece only into
                        // column 1 slots.
                        Iterator<TouchRect> itd = next.columns[layered.layer].iterator();
                        while (itd.hasNext()) {
                            TouchRect slot = itd.next();
                            if (slot.contains(layered.getDrawCenterX(), layered.getDrawCenterY())) {
                                // Slot coordinates are local to their board, so they are converted
                                // to scene coordinates before the piece is centred in the slot.
                                // For example, a slot 40 wide holding a 28-wide piece gives an x
                                // offset of (40 - 28) / 2 = 6.
                                float[] positions = next.convertLocalToSceneCoordinates(slot.getX(), slot.getY());
                                layered.setPosition(positions[0] + (slot.getWidth() - layered.getWidth()) / 2, positions[1] + (slot.getHeight() - layered.getHeight()) / 2);
                            }
                        }
                    }
                }

                // update board
                updateSolved();
            }
        } catch (Exception e) {
        }

        // The event is passed to the base class whether or not a drag or release was handled here.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    // **************************************
    // Initialize
    // **************************************
    @Override
    public final void initialize() {
        levelName = "197";

        // door sprite
        createDoor(134.0F, 257.0F, 256, 256, true);

        // columns
        slots = new ArrayList<DoubleColumnEntity>();
        // The boards form a 3x2 grid at x 74, 189 and 304 and y 4 and 104. Indices 0 to 2 are the
        // top row and 3 to 5 the bottom row.
        slots.add(new DoubleColumnEntity(74.0F, 4.0F, nextZIndex()));
        slots.add(new DoubleColumnEntity(189.0F, 4.0F, nextZIndex()));
        slots.add(new DoubleColumnEntity(304.0F, 4.0F, nextZIndex()));
        slots.add(new DoubleColumnEntity(74.0F, 104.0F, nextZIndex()));
        slots.add(new DoubleColumnEntity(189.0F, 104.0F, nextZIndex()));
        slots.add(new DoubleColumnEntity(304.0F, 104.0F, nextZIndex()));
        Iterator<DoubleColumnEntity> it = slots.iterator();
        while (it.hasNext()) {
            DoubleColumnEntity next = it.next();
            attachEntity(next);
        }

        // pieces
        TextureRegion horzRegion = loadRegion(128, 32, Strings.concat(new StringBuilder("stage"), levelName, "/line_hor.png"));
        TextureRegion vertRegion = loadRegion(32, 128, Strings.concat(new StringBuilder("stage"), levelName, "/line_vert.png"));

        pieces = new ArrayList<DraggableSprite>();
        // Pieces start outside the boards, at y 401 or lower on screen. Each 98x28 horizontal
        // piece is on layer 1, and each 28x98 vertical piece on layer 0.
        pieces.add(new LayeredSprite(382.0F, 571.0F, 98.0F, 28.0F,
                horzRegion, 1, nextZIndex()));
        pieces.add(new LayeredSprite(382.0F, 529.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));
        pieces.add(new LayeredSprite(0.0F, 571.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));
        pieces.add(new LayeredSprite(0.0F, 529.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));

        pieces.add(new LayeredSprite(119.0F, 500.0F, 28.0F, 98.0F,
                vertRegion, 0, nextZIndex()));
        pieces.add(new LayeredSprite(193.0F, 500.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));
        pieces.add(new LayeredSprite(267.0F, 500.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));
        pieces.add(new LayeredSprite(335.0F, 500.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));

        pieces.add(new LayeredSprite(3.0F, 414.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));
        pieces.add(new LayeredSprite(236.0F, 401.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));
        pieces.add(new LayeredSprite(449.0F, 414.0F, 28.0F, 98.0F,
                vertRegion.deepCopy(), 0, nextZIndex()));

        pieces.add(new LayeredSprite(92.0F, 454.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));
        pieces.add(new LayeredSprite(321.0F, 454.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));
        pieces.add(new LayeredSprite(92.0F, 420.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));
        pieces.add(new LayeredSprite(321.0F, 420.0F, 98.0F, 28.0F,
                horzRegion.deepCopy(), 1, nextZIndex()));

        // add sprites
        Iterator<DraggableSprite> itd = pieces.iterator();
        while (itd.hasNext()) {
            DraggableSprite piece = itd.next();
            // Each piece goes through addSprite, the same call this level uses for other touchable
            // sprites.
            addSprite(piece);
        }

        super.initialize();
    }

    @Override
    public final void solve() {
        // Opens the level directly by fading out the door, without laying the wires.
        fadeOutDoor();
    }
}
