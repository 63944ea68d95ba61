/*
 * Draws and runs the plumber pipe puzzle on a 5 by 5 grid. The constructor attaches the fixed art:
 * background, an entry tube above the top-left cell, an exit tube right of the bottom-right cell,
 * frame and valve. loadLevel must run next to fill tileMap with randomly rotated tiles, because
 * handleTouch reads tileMap. A touch turns a tile 90 degrees, and when the turn ends checkFlowPath
 * walks connected tiles from the top-left cell, setting isGameComplete once a path reaches the
 * bottom-right cell open to the right.
 */
package com.velnenix.escapeaction.minigames.plumber;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

class BoardView extends Entity {

	/**
	 * Side of one grid cell in stage units; tile positions, both tubes and the rotation centres
	 * are multiples or halves of it.
	 */
	private static final int TILE_SIZE = 78;
    private final TopRoom parentRoom;
    private Tile[][] tileMap;
    private HashMap<TileType, TextureRegion> texturesMap;

    private final StageSprite valve;
    private final StageSprite beginTube;
    private final StageSprite endTube;
    private final StageSprite frame;
    private final StageSprite background;
    /**
     * True while a tile turn runs; it is set in the turn's start callback and cleared in its
     * finish callback, and blocks new turns so only one tile rotates at a time.
     */
    private boolean isAnimationActive;
    private final float tileRotationTime = 0.2f;
    private boolean isGameComplete;
    /**
     * Tiles already expanded in the current path check. It is cleared at the start of each
     * checkFlowPath, so every check starts fresh and cycles in the pipe graph cannot recurse
     * forever.
     */
    private final HashSet<Tile> visitedTiles = new HashSet<Tile>();

    public BoardView(TopRoom parentRoom) {
		this.parentRoom = parentRoom;

		texturesMap = new HashMap<TileType, TextureRegion>() {{
			put(TileType.Line, BoardView.this.parentRoom.getSkin("minigames/plumber/line_tube.png", 128, 128));
			put(TileType.Corner, BoardView.this.parentRoom.getSkin("minigames/plumber/corner_tube.png", 128, 128));
			put(TileType.ThreeWay, BoardView.this.parentRoom.getSkin("minigames/plumber/threeway_tube.png", 128, 128));

		}};

		background = new StageSprite(-46, -52, 480, 480
		, parentRoom.getSkin("minigames/plumber/back.jpg", 512, 512), 0);
		attachChild(background);

        // The entry tube sits one cell above cell (0,0), at y = -78, directly over the cell whose
        // UP side checkFlowPath tests first.
        beginTube = new StageSprite(0, -TILE_SIZE , TILE_SIZE, TILE_SIZE, texturesMap.get(TileType.Line), 1);
        beginTube.setRotationCenter(StagePosition.applyH(TILE_SIZE/2), StagePosition.applyV(TILE_SIZE/2));
        beginTube.setRotation(90);
        attachChild(beginTube);

        // The exit tube is at x = 5 * 78 = 390, y = 4 * 78 = 312, just right of cell (4,4), whose
        // RIGHT side checkTileFlow tests as the goal.
        endTube = new StageSprite(TILE_SIZE*5, TILE_SIZE*4,TILE_SIZE, TILE_SIZE, texturesMap.get(TileType.Line), 1);
        attachChild(endTube);

        frame = new StageSprite(-46, -52, 480, 480
                , parentRoom.getSkin("minigames/plumber/frame.png", 512, 512), 2);
        attachChild(frame);

        valve = new StageSprite(0, -TILE_SIZE, 78, 78, parentRoom.getSkin("minigames/plumber/vent.png", 128, 128), 3);
        attachChild(valve);

	}

	/**
	 * Must be called once after construction and before any touch. The layout is read as square,
	 * because its row count sets both loops. NONE cells stay null in tileMap and get no sprite,
	 * and the path search treats them as closed.
	 */
	public void loadLevel(TileType[][] levelTileMap) {

		tileMap = new Tile[levelTileMap.length][levelTileMap.length];

		for (int i = 0; i < levelTileMap.length; i++) {
			for (int j = 0; j < levelTileMap.length; j++) {

				TileType chosedTileType = levelTileMap[i][j];

				if (chosedTileType != TileType.NONE) {
					StageSprite tileSprite = new StageSprite(0, 0, TILE_SIZE, TILE_SIZE, texturesMap.get(chosedTileType).deepCopy(), 0);
					// Passed column j first and row i second, matching checkTileFlow's use of
					// yIndex as the row and xIndex as the column of tileMap.
					tileMap[i][j] = new Tile(chosedTileType, new TileIndex(j, i), tileSprite);
					tileMap[i][j].setRotationCenter(StagePosition.applyH(TILE_SIZE/2), StagePosition.applyV(TILE_SIZE/2));
					// Each tile starts at 0, 90, 180 or 270 degrees chosen at random, so the same
					// layout is scrambled differently on every load. updateAvailableDirections is
					// called after this, so it sees the starting angle.
					tileMap[i][j].setRotation(new Random().nextInt(4)*90);
					tileMap[i][j].setZIndex(1);
					tileMap[i][j].setPosition(StagePosition.applyH(j*TILE_SIZE), StagePosition.applyV(i*TILE_SIZE));
					tileMap[i][j].updateAvailableDirections();
					this.attachChild(tileMap[i][j]);
				}

			}
		}
		// All tiles get z-index 1, and this reorders the children by z-index, so the draw order
		// follows z-index rather than attach order.
		this.sortChildren();

	}
	
	public boolean contains(float x, float y) {
		return background.contains(x, y);
	}

    /**
     * Only ACTION_DOWN events act, and none once the puzzle is solved. Each non-null tile whose
     * sprite contains the point is turned unless a turn is already running. Any exception during
     * the scan calls parentRoom.passLevel(), and every event returns true, ignored ones included.
     */
    public boolean handleTouch(final TouchEvent event) {
        try{
        if (event.isActionDown() && !isGameComplete)
        {
            for (int i = 0; i < tileMap.length; i++)
            {
                for (int j = 0; j < tileMap.length; j++)
                {
                    final Tile tile = tileMap[i][j];
                    if (tile != null && !isAnimationActive && tile.getSprite().contains(event.getX(), event.getY()))
                    {
                        SoundsEnum.CLICK.play();
                        // Turns from the angle reduced mod 360 to 90 degrees more over 0.2 s, so
                        // the angle stays below 450. For example, a tile at 270 turns from 270 to
                        // 360, and its next tap runs from 0 to 90.
                        tile.registerEntityModifier(new RotationModifier(tileRotationTime, tile.getRotation() % 360,
                                tile.getRotation() % 360 + 90, new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                                        isAnimationActive = true;
                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                                        isAnimationActive = false;
                                        // Open sides are refreshed only after the turn finishes,
                                        // and then the whole path is rechecked from the entry; an
                                        // exception from that check also calls passLevel.
                                        tile.updateAvailableDirections();
                                        try{
                                            checkFlowPath();
                                        }
                                        catch (Exception e){
                                            parentRoom.passLevel();
                                        }
                                    }
                                }));
                    }
                }
            }
        }
        }
        catch (Exception e){
            parentRoom.passLevel();
        }
        return true;
    }

    private void checkFlowPath() {
        Log.i(getClass().getName(), "Checking flow path ...");
        visitedTiles.clear();

        // The search starts only if cell (0,0) is open on its UP side, toward the entry tube. It
        // is entered with leftDirection UP, so it never tries to go back up into the tube.
        if (tileMap[0][0].getAvailableDirections()[Direction.UP])
            checkTileFlow(tileMap[0][0], Direction.UP);
    }

    /**
     * leftDirection is the side of this tile that faces the previous tile, so the path never goes
     * back that way. Neighbours are tried in the order up, right, down, left, and every open,
     * matching neighbour is followed, so a branch that dead-ends does not hide one that reaches the
     * exit.
     */
    private void checkTileFlow(Tile tile, int leftDirection) {

        // HashSet.add returns false for a tile already seen in this check, so each tile is
        // expanded at most once per check, even when several sides reach it.
        if (!visitedTiles.add(tile))
            return;

        TileIndex tileIndex = tile.getIndex();

        Log.i(getClass().getName(), "Checking tile: " + tileIndex.yIndex +"  "+ tileIndex.xIndex);

        // Goal test: the bottom-right cell with its RIGHT side open toward the exit tube. Reaching
        // it sets the flag and explores no further from that cell; other branches keep running but
        // can only set the same flag again.
        if (tile.equals(tileMap[4][4]) && tile.getAvailableDirections()[Direction.RIGHT])
        {
            levelComplete();
        }
        else
        {
            // Each branch needs this tile open on that side, that side not the one it was entered
            // from, and the neighbour inside the grid; the neighbour must also be open on the
            // facing side. For example, going up from row 2 needs the row-1 tile's DOWN side, and
            // that tile is entered with leftDirection DOWN. The limit 5 assumes a 5 by 5 grid.
            if (tile.getAvailableDirections()[Direction.UP]
                    && leftDirection != Direction.UP
                    && ((tileIndex.yIndex - 1) >= 0))
            {
                Tile nextTile = tileMap[tileIndex.yIndex - 1][tileIndex.xIndex];
                if (nextTile != null && nextTile.getAvailableDirections()[Direction.DOWN])
                {
                    checkTileFlow(nextTile, Direction.DOWN);
                }
            }
            if (tile.getAvailableDirections()[Direction.RIGHT]
                    && leftDirection != Direction.RIGHT
                    && ((tileIndex.xIndex + 1) < 5))
            {
                Tile nextTile = tileMap[tileIndex.yIndex][tileIndex.xIndex + 1];
                if (nextTile != null && nextTile.getAvailableDirections()[Direction.LEFT])
                {
                    checkTileFlow(nextTile, Direction.LEFT);
                }
            }
            if (tile.getAvailableDirections()[Direction.DOWN]
                    && leftDirection != Direction.DOWN
                    && ((tileIndex.yIndex + 1) < 5))
            {
                Tile nextTile = tileMap[tileIndex.yIndex + 1][tileIndex.xIndex];
                if (nextTile != null && nextTile.getAvailableDirections()[Direction.UP])
                {
                    checkTileFlow(nextTile, Direction.UP);
                }
            }
            if (tile.getAvailableDirections()[Direction.LEFT]
                    && leftDirection != Direction.LEFT
                    && ((tileIndex.xIndex - 1) >= 0))
            {
                Tile nextTile = tileMap[tileIndex.yIndex][tileIndex.xIndex - 1];
                if (nextTile != null && nextTile.getAvailableDirections()[Direction.RIGHT])
                {
                    checkTileFlow(nextTile, Direction.RIGHT);
                }
            }
        }
    }

    private void levelComplete() {
        Log.i(getClass().getName(), "Plumber Level Complete");
        isGameComplete = true;
    }

    /**
     * Read by PlumberGame.isFinished; once true it stays true, since nothing here resets it.
     */
    boolean isGameComplete() {
        return isGameComplete;
    }

    /**
     * Replaces the inherited child drawing without calling super and draws children in list order.
     * If any child throws while drawing, the exception is swallowed and the remaining children are
     * not drawn that frame.
     */
    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try{
            for(IEntity aMChildren : mChildren) {
                aMChildren.onDraw(pGL, pCamera);
            }
        }
        catch (Exception e){
        }
    }

}
