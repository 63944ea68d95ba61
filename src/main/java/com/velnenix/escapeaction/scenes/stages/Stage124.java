/*
 * Runs a knight's-tour puzzle on a 4x4 board of two-frame tiles, all starting on frame 0, with the
 * horse sprite starting on tile 0. A tap on a tile that is a knight's move away from
 * currentHorsePosition flips that tile's frame, moves the horse onto it and records its index.
 * When no tile is left on frame 0, the level passes. isValidTile builds the up to eight reachable
 * indices with calculatePoint, which converts a row-major index to a row and column and back.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage124 extends TopRoom {

    private ArrayList<StageObject> tiles;
    private StageSprite horse;
    /**
     * Row-major index (0..15) of the tile under the horse. It starts at 0, matching the horse's
     * start on the top-left tile.
     */
    private int currentHorsePosition = 0;
    /**
     * Must equal the number of tile rows and columns, since every index conversion uses it.
     */
    private int gridSize = 4;

    private String clickedData;
    private String wonPhrase;

    public Stage124(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "124";

        initSides(116, 177, 256, 512);

        clickedData = "";
        wonPhrase = "FLWHNM";

        final TiledTextureRegion whiteTile = getTiledSkin(
                "stage" + stageName + "/white_tile.png", 128, 64, 2, 1);
        final TiledTextureRegion blackTile = getTiledSkin(
                "stage" + stageName + "/black_tile.png", 128, 64, 2, 1);


        // Tiles are added row by row, 56 px apart, so list index i sits at row i / 4, column i %
        // 4, with colors alternating like a checkerboard. Apart from the first black and first
        // white tile, each tile gets a deep copy of its tiled region.
        tiles = new ArrayList<StageObject>() {
            {
                add(new StageObject(129, 162, 56, 56, blackTile, 0, getDepth()));
                add(new StageObject(185, 162, 56, 56, whiteTile, 0, getDepth()));
                add(new StageObject(241, 162, 56, 56, blackTile.deepCopy(), 0, getDepth()));
                add(new StageObject(297, 162, 56, 56, whiteTile.deepCopy(), 0, getDepth()));

                add(new StageObject(129, 218, 56, 56, whiteTile.deepCopy(), 0, getDepth()));
                add(new StageObject(185, 218, 56, 56, blackTile.deepCopy(), 0, getDepth()));
                add(new StageObject(241, 218, 56, 56, whiteTile.deepCopy(), 0, getDepth()));
                add(new StageObject(297, 218, 56, 56, blackTile.deepCopy(), 0, getDepth()));

                add(new StageObject(129, 274, 56, 56, blackTile.deepCopy(), 0, getDepth()));
                add(new StageObject(185, 274, 56, 56, whiteTile.deepCopy(), 0, getDepth()));
                add(new StageObject(241, 274, 56, 56, blackTile.deepCopy(), 0, getDepth()));
                add(new StageObject(297, 274, 56, 56, whiteTile.deepCopy(), 0, getDepth()));

                add(new StageObject(129, 330, 56, 56, whiteTile.deepCopy(), 0, getDepth()));
                add(new StageObject(185, 330, 56, 56, blackTile.deepCopy(), 0, getDepth()));
                add(new StageObject(241, 330, 56, 56, whiteTile.deepCopy(), 0, getDepth()));
                add(new StageObject(297, 330, 56, 56, blackTile.deepCopy(), 0, getDepth()));
            }
        };

        horse = new StageSprite(129, 162, 62, 62, getSkin("stage" + stageName + "/horse.png", 64, 64), getDepth());
        attachChild(horse);

        for (StageObject tile : tiles) {
            attachAndRegisterTouch(tile);
        }


        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                Log.i(this.getClass().getName(), "down tile");

                for (int i = 0; i < tiles.size(); i++) {
                    Log.i(this.getClass().getName(), "tile" + i);
                    if (tiles.get(i).equals(pTouchArea)) {

                        Log.i(this.getClass().getName(), "valid tile");
                        if (isValidTile(i)) {
                            // The frame cycles 0 to 1 and back, so a tile landed on twice returns
                            // to frame 0 and must be visited again. The starting tile is also on
                            // frame 0, so the horse has to come back to it before the puzzle can
                            // be won.
                            tiles.get(i).setCurrentTileIndex(tiles.get(i).getCurrentTileIndex() == 1 ? 0 : tiles.get(i).getCurrentTileIndex() + 1);
                            horse.setPosition(tiles.get(i).getX(), tiles.get(i).getY());
                            currentHorsePosition = i;
                            // A win needs every tile on frame 1; the scan stops at the first tile
                            // still on frame 0.
                            boolean win = true;
                            for (StageObject tile : tiles) {
                                if (tile.getCurrentTileIndex() == 0) {
                                    win = false;
                                    break;
                                }
                            }
                            if (win) {
                                passLevel();
                            }

                            SoundsEnum.playSound(SoundsEnum.CLICK);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {


            } else if (pSceneTouchEvent.isActionUp()) {

            }
        } catch (Exception e) {

        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }


    // A tile is valid if a knight's move from the horse's current square reaches it
    private boolean isValidTile(int pos) {

        // Off-board moves come back as -1, which never equals a tile index, so they can never
        // validate a tap. From tile 0, only (+2,+1) and (+1,+2) stay on the board, giving tiles 9
        // and 6.
        ArrayList<Integer> knightMoves = new ArrayList<Integer>();
        knightMoves.add(calculatePoint(currentHorsePosition, -2, -1));
        knightMoves.add(calculatePoint(currentHorsePosition, -2, 1));
        knightMoves.add(calculatePoint(currentHorsePosition, -1, 2));
        knightMoves.add(calculatePoint(currentHorsePosition, 1, 2));
        knightMoves.add(calculatePoint(currentHorsePosition, 2, 1));
        knightMoves.add(calculatePoint(currentHorsePosition, 2, -1));
        knightMoves.add(calculatePoint(currentHorsePosition, -1, -2));
        knightMoves.add(calculatePoint(currentHorsePosition, 1, -2));

        for (int i = 0; i < knightMoves.size(); i++) {
            if (pos == knightMoves.get(i)) {

                return true;
            }
        }
        return false;
    }

    /**
     * Splits point into column point % gridSize and row point / gridSize, shifts both, and
     * rebuilds the index, returning -1 when either leaves 0..gridSize-1. For example, point 5 (row
     * 1, column 1) with row -2 gives row -1, so the result is -1; with row 2 and column 1 it gives
     * row 3, column 2, so the result is 14.
     */
    private int calculatePoint(int point, int row, int col) {
        int res = -1;
        int newCol = point % gridSize + col;
        int newRow = point / gridSize + row;
        if (newCol >= 0 && newCol < gridSize && newRow >= 0 && newRow < gridSize) {
            res = newRow * gridSize + newCol;
        }
        return res;
    }

    @Override
    public void passLevel() {
        // Hides the whole board and the horse before the inherited level pass.
        for (StageObject tile : tiles) {
            tile.hide();
        }
        horse.hide();

        super.passLevel();
    }

}
