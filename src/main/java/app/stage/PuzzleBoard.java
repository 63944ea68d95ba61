/*
 * Builds and runs a sliding 15-tile puzzle on a 4×4 grid, shown inside a desk that starts below
 * the screen and slides up. The constructor lays out the tiles, shuffles them into a position that
 * can be solved, and registers each tile for touches with the host scene. Touching a tile works
 * out its grid cell from its screen position, checks for the empty neighbour in the occupied grid,
 * moves the tile's cell and userData, and animates it one cell toward the gap. The occupied grid
 * and each tile's userData (its current cell index) are the shared state that every move must keep
 * in step.
 */
package app.stage;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

import app.display.ScreenScale;
import app.game.ModifierActionListener2;
import ads.util.Fonts;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public final class PuzzleBoard extends Entity implements Scene.IOnAreaTouchListener {

    public final AdviceScene host;
    /**
     * While true, touched tiles are still consumed but never move.
     */
    public boolean locked = false;
    public final DraggableSprite background;
    public final ArrayList<DraggableSprite> tiles;
    public final ArrayList<Text> labels;
    public DraggableSprite selectedTile;

    /**
     * Indexed [row][column]; true means a tile is there. Exactly one cell is false, the gap.
     */
    public final boolean[][] occupied = new boolean[4][4];
    public final Point gridPos = new Point();
    /**
     * Unscaled top-left corner of the tile grid inside the desk; each cell is 94 units square.
     */
    public final PointF origin = new PointF(52.0f, 67.0f);

    public boolean canLeft;
    public boolean canDown;
    public boolean canRight;
    public boolean canUp;
    
    public PuzzleBoard(AdviceScene scene) {
        this.host = scene;
        float bgHeight = 600.0f * ScreenScale.scaleY;
        // Starts 600 units down, scaled, so the board is off-screen until slideIn runs.
        setPosition(0.0f, bgHeight);
        setZIndex(scene.nextZIndex());
        this.setVisible(false);

        for (int i = 0; i != 4; ++i) {
            for (int j = 0; j != 4; ++j) {
                this.occupied[i][j] = true;
            }
        }

        // The gap starts in the bottom-right cell, matching the 15 tiles filling cells 0 to 14.
        this.occupied[3][3] = false;
        TextureRegion deskRegion = scene.loadRegion(
                512,
                512,
                "stage" + scene.levelName + "/desk.png"
        );
        this.background = new DraggableSprite(0.0f, 0.0f, 480.0f, 512.0f, deskRegion, getZIndex());
        this.attachChild(background);
        this.tiles = new ArrayList<>(15);
        this.labels = new ArrayList<>(15);

        for (int i = 0; i != 15; ++i) {
            int col = i % 4;
            int row = i / 4;
            float x = this.origin.x + col * 94;
            float y = this.origin.y + row * 94;
            // Tile i shows image i+1, with a label of the same number that stays hidden.
            int tileNum = i + 1;

            TextureRegion tileRegion = scene.loadRegion(
                    128,
                    128,
                    "stage" + scene.levelName + "/" + tileNum + ".jpg"
            );
            this.tiles.add(new DraggableSprite(x, y, 94.0f, 94.0f, tileRegion, this.getZIndex()));

            Text label = new Text(
                    5.0f * ScreenScale.scaleX,
                    5.0f * ScreenScale.scaleY,
                    Fonts.defaultFont,
                    String.valueOf(tileNum)
            );
            label.setVisible(false);
            this.labels.add(label);
            this.tiles.get(i).attachChild(label);
            // Set to the tile's own number for now; the shuffle below replaces it with the cell
            // the tile ends up in.
            this.tiles.get(i).setUserData(i);
        }

        ArrayList<Integer> order = new ArrayList<>();

        for (int j = 0; j != this.tiles.size(); ++j) {
            order.add(j);
        }

        Collections.shuffle(order);
        // With the gap in the last cell, only an even order can be slid back, so an odd one gets
        // one swap.
        int inversions = 0;
        for (int i = 0; i != order.size(); ++i)
            for (int j = i + 1; j != order.size(); ++j)
                if (order.get(i) > order.get(j))
                    ++inversions;
        // Swapping the first two entries changes the inversion count by exactly one, turning an
        // odd order into an even one.
        if (inversions % 2 != 0)
            Collections.swap(order, 0, 1);

        int k = 0;
        
        while(k < 15)
        {
        	// Tile k goes to cell order[k]. For example, cell 6 is column 2, row 1, so x = 52+188
        	// = 240 and y = 67+94 = 161, then both are scaled.
        	tiles.get(k).setPosition((this.origin.x + order.get(k) % 4 * 94) * ScreenScale.scaleX,
        			(this.origin.y + order.get(k) / 4 * 94) * ScreenScale.scaleY);
        	tiles.get(k).setUserData(order.get(k));
        	k++;
        }

        k = 0;
        
        while (k < tiles.size())
        {
        	
        	final DraggableSprite tile = tiles.get(k);
            this.attachChild(tile);
            scene.registerArea(tile);
            k++;
        }
    }

    public final void slideIn() {
        float h = ScreenScale.scaleY;
        // Moves from 35 down to -550 (scaled) in 1.25 s with a back-in ease; code 10 goes to the
        // end listener.
        registerEntityModifier(new MoveYModifier(
                1.25f,
                35.0f * h,
                -550.0f * h,
                new ModifierActionListener2(this, 10),
                EaseBackIn.getInstance()));
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown() == false) {
            return false;
        }

        // Searches the tiles for the touched area; touches on anything else fall through and
        // return false.
        Iterator<DraggableSprite> it = this.tiles.iterator();

        while (it.hasNext()) {
            DraggableSprite tile = it.next();

            if (tile.equals(pTouchArea))
            {
                this.selectedTile = tile;
            }
            else
            {
            	continue;
            }

            // convert the tile's screen position to its grid cell
            Point grid = this.gridPos;
            // Adding half a cell (47) minus the origin puts the tile at col+0.5 cells before
            // truncation. For example, x = 240 at scale 1 gives (240-5)/94 = 2.5, so column 2.
            grid.set(
                    (int) (((this.selectedTile.getX() + (47.0f - this.origin.x) * ScreenScale.scaleX) / (94.0f * ScreenScale.scaleX))),
                            (int) ((this.selectedTile.getY() + (47.0f - this.origin.y) * ScreenScale.scaleY) / (94.0f * ScreenScale.scaleY)));
            // A locked board still claims the touch so it goes no further.
            if(this.selectedTile == null || this.locked){
            	
            	return true;
            }
            
            this.canLeft = true;
            this.canDown = true;
            this.canRight = true;
            this.canUp = true;
            
            // Each direction is open only if it stays inside the grid and that cell is the gap;
            // with one gap, at most one direction is open.
            if(grid.x  + 1 >= 4 || this.occupied[grid.y][grid.x + 1] == true)
            	this.canRight = false;
            
            if(grid.x - 1 < 0 || this.occupied[grid.y][grid.x - 1] == true)
            	this.canLeft = false;
            
            if(grid.y  -  1 < 0 || occupied[grid.y - 1][grid.x ] == true)
            	this.canUp = false;
            
            if(grid.y + 1 >= 4 || this.occupied[grid.y + 1][grid.x] == true)
            	this.canDown = false;
            
            // Tiles not next to the gap swallow the touch silently.
            if(this.canUp == false && this.canDown == false && this.canRight == false && this.canLeft == false)
            	return true;
            
            SoundBank.tapSound.play();
            
            // The old cell becomes the gap before the new one is marked, keeping exactly one free
            // cell.
            this.occupied[grid.y][grid.x] = false;
            
            int dirX = 0;
            int dirY = 0;
            
            if(canRight)
            	dirX++;
            if(canLeft)
            	dirX--;
            
            if(canDown)
            	dirY++;
            if(canUp)
            	dirY--;

            grid.x += dirX;
            grid.y += dirY;
            this.occupied[grid.y][grid.x] = true;
            
            // Row-major cell index; grid.x is already 0 to 3, so the modulo leaves it unchanged.
            int tileIndex =  (grid.y * 4) + (grid.x % 4);
            
            this.selectedTile.setUserData(tileIndex);

            float moveX = 0.0f;
            if (this.canRight) {
                moveX += 1.0f;
            }
            if (this.canLeft) {
                moveX -= 1.0f;
            }
            float moveY = 0.0f;
            if (this.canDown) {
                moveY += 1.0f;
            }
            if (this.canUp) {
                moveY -= 1.0f;
            }
            float startX = this.selectedTile.getX();
            // Moves exactly one cell in the open direction over 0.2 s; PuzzleMoveListener is told
            // when the move ends.
            float endX = this.selectedTile.getX() + 94.0f * ScreenScale.scaleX * moveX;
            float startY = this.selectedTile.getY();
            float endY = this.selectedTile.getY() + 94.0f * ScreenScale.scaleY * moveY;
            this.selectedTile.registerEntityModifier(new MoveModifier(0.2f, startX, endX, startY, endY, new PuzzleMoveListener(this)));
            return true;
        }
        return false;
    }

    @Override
	public final void onManagedDrawChildren(GL10 gl, Camera camera) {

		// If any child throws while drawing, the remaining children are skipped for that frame and
		// no error is raised.
		try
		{
			Iterator<IEntity> it = mChildren.iterator();
			IEntity child;

			while (it.hasNext()) {
				child = it.next();
				child.onDraw(gl, camera);
			}
		}
		catch (Exception e)
		{}
	}
}
