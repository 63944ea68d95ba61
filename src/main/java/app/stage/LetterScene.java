/*
 * Runs a three-button letter puzzle: each tap on a button moves it to its next tile. The puzzle is
 * solved when the buttons show tiles 4, 3 and 9 from left to right. Solving fades out all three
 * buttons and then the door.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.collections.ItemList;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;

public class LetterScene extends LevelScene
{
	public ItemList letterSprites;
	
	public LetterScene(GameScene gameScene)
	{
		super(gameScene);
		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void load()
	{
		levelName = "128";
		
		createDoor(114, 185, 256, 512, false);

		// All three buttons use the same tile sheet, each through its own copy after the first.
		TiledTextureRegion letterRegion = loadTiledRegion("stage" + levelName + "/letter_button.png", 512, 256, 5, 2);
		
		letterSprites = new ItemList();
		letterSprites.add(new NumberSprite(120, 264, letterRegion, 5, nextZIndex()));
		letterSprites.add(new NumberSprite(204, 264, letterRegion.deepCopy(), 6, nextZIndex()));
		letterSprites.add(new NumberSprite(288, 264, letterRegion.deepCopy(), 5, nextZIndex()));
		
		for (NumberSprite ns: (Iterable<NumberSprite>)letterSprites)
			addSprite(ns);
		
		super.load();
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		try
		{
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		}
		catch (Exception e)
		{
			
		}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float textureX, float textureY)
	{
		try
		{
			if (game.paused)
	        {
	        	return false;
	        }
	
			if (super.onAreaTouched(touchEvent, touchArea, textureX, textureY))
	        	return true;
			
		    if (touchEvent.isActionDown())
			{
		    	for (NumberSprite ns: (Iterable<NumberSprite>)letterSprites)
		    	{
		    		if (ns.equals(touchArea))
		    		{
		    			// The tile advances before the check, so the tap that lands on the last
		    			// needed tile solves at once.
		    			ns.nextTile();
		    			
		    			// All three tiles are tested after each tap, so the buttons can be set in
		    			// any order.
		    			if (((NumberSprite)letterSprites.get(0)).getCurrentTileIndex() == 4 && ((NumberSprite)letterSprites.get(1)).getCurrentTileIndex() == 3 && ((NumberSprite)letterSprites.get(2)).getCurrentTileIndex() == 9)
		    				solve();
		    			
		    			SoundBank.playSound(SoundBank.soundL);
			    		return true;
		    		}
		    	}
			}
	    }
		catch (Exception e)
		{
			
		}
		
    	// Events that are not a press, taps off the buttons, and swallowed exceptions all return
    	// false.
    	return false;
	}

	@Override
	public final void solve()
	{
		// Every letter starts fading before the door fade begins.
		for (NumberSprite ns: (Iterable<NumberSprite>)letterSprites)
    		ns.applyFadeOut();
    	
    	fadeOutDoor();
	}
}
