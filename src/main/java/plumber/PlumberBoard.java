/*
 * Holds the pipe grid and its decorations, and checks whether flow from the source can reach the
 * sink. PlumberLevel fills tiles and attaches them; TileRotationListener toggles animating, clears
 * visited and starts followPath from tiles[0][0] after each turn. followPath sets complete when it
 * reaches the bottom-right tile with its right side open, and PlumberLevel then stops taking taps
 * and reports itself finished.
 */
package plumber;

import android.util.Log;

import app.task.TaskHandlerMap;

import java.util.HashSet;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.svg.MutableRange;
import app.text.DraggableSprite;
import app.game.ChallengeScreen;
import app.display.ScreenScale;

public final class PlumberBoard extends Entity {
    /**
     * True while a tile rotation runs; set and cleared by TileRotationListener, and PlumberLevel
     * ignores taps while it is set.
     */
    public boolean animating;
    public final DraggableSprite background;
    /**
     * Once true it is never reset here, so the level stays solved.
     */
    public boolean complete;
    public final DraggableSprite frame;
    public final ChallengeScreen resources;
    public final DraggableSprite sink;
    public final DraggableSprite source;
    /**
     * Maps each TileType to a 128 × 128 region; each tile gets its own deep copy of one of these.
     */
    public final TaskHandlerMap tileTextures;
    /**
     * Indexed [row][column]; null where the level data has NONE.
     */
    public Tile[][] tiles;
    public final DraggableSprite vent;
    /**
     * Guards followPath against loops; it must be cleared before each new trace or old tiles would
     * stop the walk early.
     */
    public final HashSet<Tile> visited = new HashSet<Tile>();

    /**
     * Draws each child in list order; an exception ends drawing for the rest of this frame without
     * being reported.
     */
    @Override
    public final void onManagedDrawChildren(GL10 gl10, Camera camera) {
        try {
            Iterator it = this.mChildren.iterator();
            while (it.hasNext()) {
                IEntity iEntity = (IEntity) it.next();
                iEntity.onDraw(gl10, camera);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the tube textures, then attaches background, source, sink, frame and vent in that
     * order.
     */
    public PlumberBoard(ChallengeScreen minigameScreen) {
        this.resources = minigameScreen;
        this.tileTextures = new TaskHandlerMap(0);
        this.tileTextures.put(TileType.Line, minigameScreen.loadRegion(128, 128, "minigames/plumber/line_tube.png"));
        this.tileTextures.put(TileType.Corner, minigameScreen.loadRegion(128, 128, "minigames/plumber/corner_tube.png"));
        this.tileTextures.put(TileType.ThreeWay, minigameScreen.loadRegion(128, 128, "minigames/plumber/threeway_tube.png"));
        this.background = new DraggableSprite(-46.0f, -52.0f, 480.0f, 480.0f, minigameScreen.loadRegion(512, 512, "minigames/plumber/back.jpg"), 0);
        attachChild(this.background);
        // Sits one 78-unit cell above the top-left tile, so flow enters tiles[0][0] through its
        // top side.
        this.source = new DraggableSprite(0.0f, -78.0f, 78.0f, 78.0f, (TextureRegion) this.tileTextures.get(TileType.Line), 1);
        // 39 is half of the 78-unit tile, so the sprite turns about its centre.
        this.source.setRotationCenter(ScreenScale.scaleX * 39.0f, 39.0f * ScreenScale.scaleY);
        this.source.setRotation(90.0f);
        attachChild(this.source);
        // At x 390 = 5 × 78 and y 312 = 4 × 78 it sits just right of tiles[4][4], the cell whose
        // right side must be open to finish.
        this.sink = new DraggableSprite(390.0f, 312.0f, 78.0f, 78.0f, (TextureRegion) this.tileTextures.get(TileType.Line), 1);
        attachChild(this.sink);
        this.frame = new DraggableSprite(-46.0f, -52.0f, 480.0f, 480.0f, minigameScreen.loadRegion(512, 512, "minigames/plumber/frame.png"), 2);
        attachChild(this.frame);
        this.vent = new DraggableSprite(0.0f, -78.0f, 78.0f, 78.0f, minigameScreen.loadRegion(128, 128, "minigames/plumber/vent.png"), 3);
        attachChild(this.vent);
    }

    /**
     * Traces flow from tile, entered through side from; position.end is the row and position.start
     * the column. Follows every open, matching neighbour in the order up, right, down, left, so a
     * branch that dead-ends does not hide one that reaches the sink. Bounds assume a 5 × 5 grid;
     * empty (null) cells block flow.
     */
    public final void followPath(Tile tile, int from) {
        // A tile already reached in this trace is skipped, which also stops cycles of tiles that
        // loop back to each other.
        if (!this.visited.add(tile)) {
            return;
        }
        MutableRange position = tile.position;
        Log.i(PlumberBoard.class.getName(), "Checking tile: " + position.end + "  " + position.start);
        // Reaching the bottom-right tile with its right side open means the water meets the sink.
        if (tile.equals(this.tiles[4][4]) && tile.directions[1]) {
            Log.i(PlumberBoard.class.getName(), "Plumber Level Complete");
            this.complete = true;
            return;
        }
        // Sides: 0 up, 1 right, 2 down, 3 left; "from" is the side the flow came in through.
        boolean[] nextDirs = tile.directions;
        if (nextDirs[0] && from != 0 && position.end - 1 >= 0) {
            Tile nextTile = this.tiles[position.end - 1][position.start];
            if (nextTile != null && nextTile.directions[2]) {
                followPath(nextTile, 2);
            }
        }
        // Example: at row 2, column 3 with the right side open, this checks tiles[2][4] and goes
        // on only if its left side (3) is open.
        if (nextDirs[1] && from != 1 && position.start + 1 < 5) {
            Tile nextTile = this.tiles[position.end][position.start + 1];
            if (nextTile != null && nextTile.directions[3]) {
                followPath(nextTile, 3);
            }
        }
        if (nextDirs[2] && from != 2 && position.end + 1 < 5) {
            Tile nextTile = this.tiles[position.end + 1][position.start];
            if (nextTile != null && nextTile.directions[0]) {
                followPath(nextTile, 0);
            }
        }
        if (nextDirs[3] && from != 3 && position.start - 1 >= 0) {
            Tile nextTile = this.tiles[position.end][position.start - 1];
            if (nextTile != null && nextTile.directions[1]) {
                followPath(nextTile, 1);
            }
        }
    }
}
