/*
 * Builds a sixteen-tile toggle puzzle with four rows, each holding a left pair and a right pair of
 * tiles that show a frame of a two-frame box image. Each touch-down on a tile plays a click and
 * advances its frame. Every tile's frame is then compared with solution in list order, and the
 * door fades out as soon as all sixteen match. attachEntities also shows the rate dialog when
 * ScreenScale's flag says it has not been shown.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;

public class TileBoxStage extends LevelScene
{
	public ArrayList<NumberSprite> tileSprites;

	/**
	 * Target frame for each tile, row by row from the top, with each row listing the left pair and
	 * then the right pair; for example, the first row needs only the tile at x 337 in frame 1.
	 */
	public final int[] solution={ 0,0,1,0, 0,0,1,1, 0,0,0,1, 0,1,1,1 };

	public TileBoxStage(GameScene game)
	{
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene()
	{
		levelName="36";

		createDoor(139, 139, 256, 512,false);		

		// A 256x128 image split into 2 columns and 1 row, giving frames 0 and 1.
		TiledTextureRegion region=loadTiledRegion("stage"+levelName+"/box.png",256,128,2,1);

		tileSprites=new ArrayList<NumberSprite>();

		tileSprites.add(new NumberSprite(4, 247, 71, 71, region,0, nextZIndex()));
		// Later tiles get their own deepCopy because an AndEngine tiled region holds the current
		// tile index, so tiles sharing one region would change frame together; the first tile
		// keeps the loaded region.
		tileSprites.add(new NumberSprite(75, 247, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(337, 247, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(408, 247, 71, 71, region.deepCopy(),0, nextZIndex()));

		tileSprites.add(new NumberSprite(4, 318, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(75, 318, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(337, 318, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(408, 318, 71, 71, region.deepCopy(),0, nextZIndex()));

		tileSprites.add(new NumberSprite(4, 389, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(75, 389, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(337, 389, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(408, 389, 71, 71, region.deepCopy(),0, nextZIndex()));

		tileSprites.add(new NumberSprite(4, 460, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(75, 460, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(337, 460, 71, 71, region.deepCopy(),0, nextZIndex()));
		tileSprites.add(new NumberSprite(408, 460, 71, 71, region.deepCopy(),0, nextZIndex()));

		for(NumberSprite sprite:tileSprites)
			addSprite(sprite);

		super.createScene();	
	}

	@Override
	public final void attachEntities()
	{
		super.attachEntities();

		// Shows the rating prompt unless the flag records that it already appeared.
		if (!ScreenScale.rateDialogShown)
			showRateDialog();
	}
	
	@Override
	public final void solve()
	{
		fadeOutDoor();
	}

	@Override
	public final void onIdle()
	{

	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent event)
	{
		try
		{
			event.isActionUp();
		} catch (Exception e)
		{
		}
		return super.onSceneTouchEvent(scene, event);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.blocked) return false;

			if (super.onAreaTouched(event, area, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (event.isActionDown())
			{
				for(NumberSprite sprite:tileSprites)
				if (sprite.equals(area))
				{
					// A touched tile always returns true, whether or not the puzzle is now solved,
					// so the touch is consumed.
					SoundBank.click.play();
					
					sprite.nextTile();
					
					// check the solution
					for(int i=0;i<tileSprites.size();i++)
					if(tileSprites.get(i).getCurrentTileIndex()!=solution[i])
						return true;
					
					// Reached only when no tile differs from solution; this calls fadeOutDoor
					// directly, which is all that solve does here.
					fadeOutDoor();
					return true;
				}
			}

		} catch (Exception e)
		{
		}
		return false;
	}
}
