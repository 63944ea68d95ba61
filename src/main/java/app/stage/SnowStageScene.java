/*
 * Snow level with six snow-generator sprites on the side edges, an ice overlay that fades as the
 * player drags, and three number sprites that show a signed two-digit count. createScene registers
 * a 1/30 s TimerHandler with a DispatchWrapper after the base setup. updateCountdown builds the
 * display from timerTicks offset by 17 and opens the door when that offset value reaches 10.
 * finished7 is set by either path and stops further fading.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SnowStageScene extends LevelScene 
{
	public ArrayList digitSprites;
	public ArrayList snowGenerators;
	public DraggableSprite background7;
	/**
	 * Alpha of the ice overlay, lowered by 0.005 on each move event.
	 */
	public float fadeAlpha = 1.0f;								//for background
	public final float step = 1.0f/(20+7);							//timer step
	public int timerTicks = 0;									//ticks so far
	public boolean finished7 = false;
	
	public SnowStageScene(GameScene newGameScene)
	{
		super(newGameScene);
		// Makes sure the game scene is visible and updating when this level is built.
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() 
	{
		levelName = "32";														
		
		//Place a closed door hotspot at the specified location.
		createDoor(153, 134, 256, 512, false);	
		
		// Ice
		TextureRegion ice = loadRegion(512, 1024, "stage"+levelName+"/ice.jpg");			
		background7 = new DraggableSprite(0, 0, 480, 600, ice, nextZIndex());
		// Standard alpha blending, so that lowering the ice sprite's alpha lets the scene beneath
		// show through.
		background7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addSprite(background7);

		// digits.png is a 5x2 grid, so tile indexes 0 to 9 map to the digits used below.
		TiledTextureRegion digitRegion = loadTiledRegion("stage"+levelName+"/digits.png", 256, 64, 5, 2);
		// Sign and digits
		digitSprites = new ArrayList();
		// Sprite 0 is the sign, taken from a two-tile sheet; sprites 1 and 2 are the tens and
		// units and start on tiles 1 and 7. The digit sprites after the first get a deepCopy of
		// the region so each keeps its own current tile.
		digitSprites.add(new NumberSprite(8, 8, 32, 32, loadTiledRegion("stage"+levelName+"/sign.png", 64, 32, 2, 1), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(40, 8, 32, 32, digitRegion, 1, nextZIndex()));
		digitSprites.add(new NumberSprite(72, 8, 32, 32, digitRegion.deepCopy(), 7, nextZIndex()));
		Iterator it = digitSprites.iterator();
		while(it.hasNext())
			attachEntity((NumberSprite)it.next());
		
		// Snow generators
		TextureRegion generatorRegion = loadRegion(32, 256, "stage"+levelName+"/snow-generator.png");		
		snowGenerators = new ArrayList();
		snowGenerators.add(new DraggableSprite(7, 55, 17, 131, generatorRegion, nextZIndex()));
		snowGenerators.add(new DraggableSprite(7, 240, 17, 131, generatorRegion.deepCopy(), nextZIndex()));
		snowGenerators.add(new DraggableSprite(7, 433, 17, 131, generatorRegion.deepCopy(), nextZIndex()));
		snowGenerators.add(new DraggableSprite(456, 55, 17, 131, generatorRegion.deepCopy(), nextZIndex()));
		snowGenerators.add(new DraggableSprite(456, 240, 17, 131, generatorRegion.deepCopy(), nextZIndex()));
		snowGenerators.add(new DraggableSprite(456, 433, 17, 131, generatorRegion.deepCopy(), nextZIndex()));
		it = snowGenerators.iterator();
		while(it.hasNext())
			attachEntity((DraggableSprite)it.next());
		
		super.createScene();
		
		TimerHandler countdown = new TimerHandler(1.0f/30.0f, new DispatchWrapper(this, 10));		
		game.registerUpdateHandler(countdown);
	}

	public static void updateCountdown(SnowStageScene sm)
	{
		// Shifts the count so tick 0 reads -17. For example, at tick 5 the value is -12, shown as
		// the minus tile and then tiles 1 and 2. At tick 27 the value is 10 and the door opens.
		int adjustedTime = sm.timerTicks - 17;
		if(adjustedTime == 10)
		{
			sm.fadeOutDoor();
			sm.finished7 = true;
		}		
		
		// Sign tile: minus while below zero, plus otherwise
		if(adjustedTime < 0)
			((NumberSprite)sm.digitSprites.get(0)).setCurrentTileIndex(0);
		else
			((NumberSprite)sm.digitSprites.get(0)).setCurrentTileIndex(1);
		
		// Only the magnitude is split into digits, since the sign tile already holds the sign. For
		// example, 12 gives tiles 1 and 2.
		int num = Math.abs(adjustedTime);
		((NumberSprite)sm.digitSprites.get(1)).setCurrentTileIndex(num/10);
		((NumberSprite)sm.digitSprites.get(2)).setCurrentTileIndex(num%10);
	}

	@Override
	public final void onIdle() {}
	@Override
	public final void solve() 
	{
		// Solving fades the ice back in, opens the door and sets finished7, which stops any
		// further fading.
		background7.fadeIn();
		fadeOutDoor();
		finished7 = true;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if(game.blocked)
				return false;
				
			if(super.onAreaTouched(event, area, x, y))
				return true;
		}
		catch(Exception e)
		{;}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event)
	{
		try
		{
			if(event.isActionUp())
			{

			}	
	
			if(event.isActionMove())
			{
				// About 200 drag events clear the ice. The check runs before subtracting, so the
				// value can end one step below zero.
				if(fadeAlpha >= 0 && !finished7)
				{
					fadeAlpha -= 0.005f;
					background7.setAlpha(fadeAlpha);
				}
			}
		}
		catch(Exception e)
		{;}
		return super.onSceneTouchEvent(pScene, event);
	}	
}
