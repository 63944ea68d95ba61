/*
 * Runs a digit-dial stage with ten tiles in two rows of five, each showing one of five frames.
 * Each tap advances the tapped tile with nextTile and then compares every tile's frame against
 * targetOrder. A full match calls solve, which fades out the tiles, fades in the candle background
 * and opens the door.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.strings.Strings;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.NumberSprite;

public class DigitPuzzleScene extends LevelScene {
	
	public DraggableSprite background3;
	public ArrayList <NumberSprite> digitTiles;
	
	/**
	 * Expected frame for each tile by list position: entries 0 to 4 are the top row left to right,
	 * and 5 to 9 the bottom row.
	 */
	public final int [] targetOrder = {0, 1, 2, 3, 4, 4, 0, 2, 1, 3};

	
	public DigitPuzzleScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);

	}
	
	@Override
	public final void solve() {
		background3.fadeIn();
		for (NumberSprite n : digitTiles)
			n.applyFadeOut();
		
		openDoor();
	}

	@Override
	public final void onIdle() {

	}

		
	@Override
	public final void loadScene() {

		levelName = "16";
		
		createDoor(145F, 172F, 256, 512, false);
		
		background3 = new DraggableSprite(0, 0, 480F, 600F, loadRegion(512, 1024, Strings.buildPath(new StringBuilder("stage"), levelName, "/back_candles.jpg")), nextZIndex());
		attachEntity(background3);
		
		

		TiledTextureRegion
			digit1tex = loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/digit1_5.png"), 256, 64, 5, 1),
			digit2tex = loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/digit11_15.png"), 256, 64, 5, 1);
		
		digitTiles = new ArrayList <NumberSprite> ();
		
		// Each later tile in a row gets its own deepCopy of the region, since a tiled region holds
		// its current frame and sharing one would make the tiles show the same digit. The starting
		// frames 1, 0, 3, 4, 2 differ from the target.
		digitTiles.add(new NumberSprite (124F, 146F, 50F, 50F, digit1tex, 1, nextZIndex()));
		digitTiles.add(new NumberSprite (169F, 146F, 50F, 50F, digit1tex.deepCopy(), 0, nextZIndex()));
		digitTiles.add(new NumberSprite (214F, 146F, 50F, 50F, digit1tex.deepCopy(), 3, nextZIndex()));
		digitTiles.add(new NumberSprite (258F, 146F, 50F, 50F, digit1tex.deepCopy(), 4, nextZIndex()));
		digitTiles.add(new NumberSprite (306F, 146F, 50F, 50F, digit1tex.deepCopy(), 2, nextZIndex()));
		
		digitTiles.add(new NumberSprite (130F, 483F, 50F, 50F, digit2tex, 0, nextZIndex()));
		digitTiles.add(new NumberSprite (175F, 483F, 50F, 50F, digit2tex.deepCopy(), 3, nextZIndex()));
		digitTiles.add(new NumberSprite (220F, 483F, 50F, 50F, digit2tex.deepCopy(), 1, nextZIndex()));
		digitTiles.add(new NumberSprite (264F, 483F, 50F, 50F, digit2tex.deepCopy(), 4, nextZIndex()));
		digitTiles.add(new NumberSprite (310F, 483F, 50F, 50F, digit2tex.deepCopy(), 2, nextZIndex()));
		
		
		for (NumberSprite n : digitTiles)
			addSprite(n);
		
		tutorialText = GameText.bannerV1;
		
		super.loadScene();
		
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene arg0, final TouchEvent event) {
		try {
			// The action-up branch is empty, so every scene touch passes straight to the base
			// handler.
			if (event.isActionUp()) {				
			}
		}

		catch (Exception e) {

		}

		return super.onSceneTouchEvent(arg0, event);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float Xpoint, float Ypoint) {
		
		try {
			if (game.paused) return false;

			if (super.onAreaTouched(event, area, Xpoint, Ypoint))
				return true;
			

			if (event.isActionDown()) {
				

				for (NumberSprite n : digitTiles) {
					
					if (n.equals(area)) {
						
						SoundBank.soundL.play();
						
						n.nextTile();
						
						// Runs after every tap. The first tile whose frame differs from its target
						// returns true without solving, while frames 0,1,2,3,4,4,0,2,1,3 let the
						// loop complete so that solve runs.
						for (int i = 0; i < targetOrder.length; ++i)
							if (targetOrder[i] != ((NumberSprite)digitTiles.get(i)).getCurrentTileIndex()) return true;
						//победатор
						
						solve();
						return true;
						
					}
					
				}

				
			} 

		} catch (Exception e) {
		}
		
		return false;

	}
	

	
}
