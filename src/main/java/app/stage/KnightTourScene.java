/*
 * Runs a knight's-tour stage on a 4x4 board of two-frame tiles, with the horse starting on tile 0.
 * A tapped tile is accepted only if isKnightMove finds it a knight's move from horsePosition. The
 * tile's frame then toggles, the horse moves onto it and horsePosition is updated. Once no tile
 * shows frame 0, solve fades out the board, fades in the horse and opens the door.
 */
package app.stage;

import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.collections.ItemList;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.strings.Strings;
import app.text.DraggableSprite;
import app.text.NumberSprite;

public class KnightTourScene extends LevelScene {

	public ItemList tiles;
	public DraggableSprite horseSprite;
	
	/**
	 * Row-major index 0 to 15 of the horse's tile; 0 matches the horse's start at the first tile's
	 * position (129, 162).
	 */
	public int horsePosition = 0;
	public final int boardSize = 4;

	public KnightTourScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);

	}

	/**
	 * Maps a tile index to column center % 4 and row center / 4, adds dy to the column and dx to
	 * the row, and returns -1 off the board. From tile 5 (column 1, row 1) with dx 2 and dy 1, it
	 * gives column 2, row 3, so 3 * 4 + 2 = 14.
	 */
	public final int tileIndexAt(int center, int dx, int dy) {
		int x = center % boardSize + dy;
		int y = center / boardSize + dx;
		
		if (x < 0 || x >= boardSize) return -1;
		if (y < 0 || y >= boardSize) return -1;
		
		return y*boardSize + x;
	}
	
	// tiles reachable from the horse by a knight's move
	public final boolean isKnightMove(int destTile) {

		// The eight offsets cover every (±1, ±2) and (±2, ±1) jump, and off-board ones yield -1,
		// which no tile index matches. From tile 0 only tiles 6 and 9 are reachable.
		ArrayList<Integer> possibleTiles = new ArrayList<Integer>();
		
		possibleTiles.add(tileIndexAt(horsePosition, -2, -1));
		possibleTiles.add(tileIndexAt(horsePosition, -2, 1));
		possibleTiles.add(tileIndexAt(horsePosition, -1, 2));
		possibleTiles.add(tileIndexAt(horsePosition, 1, 2));
		possibleTiles.add(tileIndexAt(horsePosition, 2, 1));
		possibleTiles.add(tileIndexAt(horsePosition, 2, -1));
		possibleTiles.add(tileIndexAt(horsePosition, -1, -2));
		possibleTiles.add(tileIndexAt(horsePosition, 1, -2));

		for (int i = 0; i < possibleTiles.size(); ++i) {
			if (destTile == possibleTiles.get(i)) return true;
		}

		return false;

	}

	@Override
	public final void solve() {
		for (Object o : tiles) {
			NumberSprite t = (NumberSprite) o;
			t.applyFadeOut();
		}
		
		horseSprite.fadeIn();
		openDoor();
	}
	@Override
	public final void loadScene() {
		
		levelName = "124";
		
		createDoor(116F, 177F, 256, 512, false);

		TiledTextureRegion
				wTile = (loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/white_tile.png"), 128, 64, 2, 1)),
				bTile = (loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/black_tile.png"), 128, 64, 2, 1));

		ItemList tiles = new ItemList();

		// Row-major 4x4 grid with a 56-unit pitch from (129, 162), alternating black and white.
		// Only the first use of each region is the original; the rest use deepCopy so each tile
		// keeps its own frame.
		tiles.add(new NumberSprite(129F, 162F, 56, 56, bTile, 0, nextZIndex()));
		tiles.add(new NumberSprite(185F, 162F, 56, 56, wTile, 0, nextZIndex()));
		tiles.add(new NumberSprite(241F, 162F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(297F, 162F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		
		tiles.add(new NumberSprite(129F, 218F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(185F, 218F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(241F, 218F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(297F, 218F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		
		tiles.add(new NumberSprite(129F, 274F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(185F, 274F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(241F, 274F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(297F, 274F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		
		tiles.add(new NumberSprite(129F, 330F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(185F, 330F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(241F, 330F, 56, 56, wTile.deepCopy(), 0, nextZIndex()));
		tiles.add(new NumberSprite(297F, 330F, 56, 56, bTile.deepCopy(), 0, nextZIndex()));
		
		this.tiles = tiles;
		
		horseSprite = new DraggableSprite (129F, 162F, 62F, 62F, loadRegion(64, 64, "stage"+levelName+"/horse.png"), nextZIndex());
		attachEntity (horseSprite);
		
		for (Object o : tiles) {
			NumberSprite t = (NumberSprite) o;
			addSprite (t);
		}

		super.loadScene();
		
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

		try {


			if (event.isActionUp()) {

			}

			if (event.isActionMove()) {

			}
		}

		catch (Exception e) {

		}

		return super.onSceneTouchEvent(pScene, event);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float Xpoint, float Ypoint) {
		
		try {
			if (game.paused) return false;

			if (super.onAreaTouched(event, area, Xpoint, Ypoint))
				return true;
			

			if (event.isActionDown()) {
				
				Log.i(getClass().getName(), "down tile");

				
				//tiles
				
				for (int i = 0; i < tiles.size(); ++i) {
					Log.i(getClass().getName(), ("tile" + i));
					// An illegal target continues the loop, but no other tile matches the area, so
					// the tap ends unhandled.
					if (((NumberSprite)tiles.get(i)).equals(area))	
						{
						Log.i(getClass().getName(), "valid tile");
						if (!isKnightMove(i)) continue;
						
						// Toggles between frames: 1 becomes 0 and 0 becomes 1.
						int nextTile = ((NumberSprite)tiles.get(i)).getCurrentTileIndex()==1?0:((NumberSprite)tiles.get(i)).getCurrentTileIndex()+1;
						
						((NumberSprite)tiles.get(i)).setCurrentTileIndex(nextTile);
						horseSprite.setPosition(((NumberSprite)tiles.get(i)).getX(), ((NumberSprite)tiles.get(i)).getY());
						// Must be updated so the next tap's legality is measured from the new
						// square.
						horsePosition = i;
						
						// The board is solved only when every tile shows frame 1; landing on an
						// already flipped tile turns it back to 0.
						boolean allFlipped = true;
						for (Object o : tiles) {
							NumberSprite t = (NumberSprite) o;
							if (t.getCurrentTileIndex() == 0) 
								{
								allFlipped = false;
								break;								
								}
						}
						if (allFlipped) solve();

						
						SoundBank.playSound(SoundBank.soundL);
						return false;
						
					}
				}
			} 

		} catch (Exception e) {
		}
		
		return false;
	}
	
	
	
}
