/*
 * Runs an arithmetic puzzle on a 3 by 3 grid of cells worth 1 to 9. Three indicators cycle through
 * addition, subtraction and multiplication, and each tapped cell's value is applied to a running
 * total by the current operation. Subtraction and multiplication accept only a cell smaller than
 * the previous one; otherwise resetPuzzle clears the total and returns to addition. Reaching
 * exactly 99 after a multiplication shows the green glow and opens the door, while going above 99
 * resets.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import android.opengl.GLES20;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class GlowCounterScene extends LevelScene
{
	/**
	 * Position of the visible indicator: 0 adds, 1 subtracts, 2 multiplies.
	 */
	public int index;
	/**
	 * Value of the previously accepted cell. The next subtraction or multiplication must use a
	 * strictly smaller cell, and it is zeroed after a multiplication.
	 */
	public int lastValue;
	public int total;
	
	public DraggableSprite redGlow;
	public DraggableSprite greenGlow;

	public EntityList cells;
	public EntityList indicators;
	
	public GlowCounterScene(GameScene gameScene)
	{
		super(gameScene);
	}
	
	/**
	 * Hides the current indicator and shows the next one, wrapping from the last back to 0, so
	 * exactly one indicator stays visible.
	 */
	public final void advanceIndicator()
	{
		((DraggableSprite)indicators.get(index)).setVisible(false);
		index = (index + 1 == indicators.size()) ? 0 : index + 1;
		((DraggableSprite)indicators.get(index)).setVisible(true);
	}
	
	public final void resetPuzzle()
	{
		// Schedules the listener on redGlow to run after a 1.25 second delay.
		redGlow.registerEntityModifier(new DelayModifier(1.25f, new VisibilityListener(this)));
		
		// lastValue is left unchanged here because the next addition overwrites it.
		total = 0;
		
		((DraggableSprite)indicators.get(index)).setVisible(false);
		((DraggableSprite)indicators.get(0)).setVisible(true);
		// index is reset only after hiding indicators.get(index), since that hide needs the old
		// position; if index was already 0, the same indicator is hidden and then shown again.
		index = 0;
		
		SoundBank.playSound(null);
	}
	
	@Override
	public final void load()
	{
		levelName = "94";
		
		createDoor(143, 103, 256, 512, false);
		
		index = 0;
		
		TextureRegion partPattern = loadRegion(64, 64, "stage94/glow.png");
		
		cells = new EntityList();
		
		DraggableSprite cell1 = new DraggableSprite(154, 202, 54, 54, partPattern, nextZIndex());
		// A cell's index is the number it contributes: 1 to 3 on the top row, 4 to 6 in the
		// middle, 7 to 9 at the bottom.
		cell1.index = 1;
		cells.add(cell1);
		
		DraggableSprite cell2 = new DraggableSprite(210, 202, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell2.index = 2;
		cells.add(cell2);
		
		DraggableSprite cell3 = new DraggableSprite(267, 202, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell3.index = 3;
		cells.add(cell3);
		
		DraggableSprite cell4 = new DraggableSprite(154, 270, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell4.index = 4;
		cells.add(cell4);
		
		DraggableSprite cell5 = new DraggableSprite(210, 270, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell5.index = 5;
		cells.add(cell5);
		
		DraggableSprite cell6 = new DraggableSprite(267, 270, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell6.index = 6;
		cells.add(cell6);

		DraggableSprite cell7 = new DraggableSprite(154, 334, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell7.index = 7;
		cells.add(cell7);
		
		DraggableSprite cell8 = new DraggableSprite(210, 334, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell8.index = 8;
		cells.add(cell8);
		
		DraggableSprite cell9 = new DraggableSprite(267, 334, 54, 54, partPattern.deepCopy(), nextZIndex());
		cell9.index = 9;
		cells.add(cell9);
		
		redGlow = new DraggableSprite(346, 183, 102, 82, loadRegion(128, 128, "stage94/glow_red.png"), nextZIndex());
		redGlow.setVisible(false);
		
		greenGlow = new DraggableSprite(346, 183, 102, 82, loadRegion(128, 128, "stage94/glow_green.png"), nextZIndex());
		greenGlow.setVisible(false);
		
		indicators = new EntityList();
		// The list order must match the operation order tested in onAreaTouched.
		indicators.add(new DraggableSprite(41, 210, 59, 39, loadRegion(64, 64, "stage94/glow_x.png"), nextZIndex()));
		indicators.add(new DraggableSprite(46, 275, 49, 39, loadRegion(64, 64, "stage94/glow_y.png"), nextZIndex()));
		indicators.add(new DraggableSprite(49, 340, 53, 39, loadRegion(64, 64, "stage94/glow_z.png"), nextZIndex()));
		
		for (DraggableSprite cell: (Iterable<DraggableSprite>)cells)
		{
			// Cells are fully transparent until tapped, when the alpha modifier flashes them from
			// 1 down to 0.
			cell.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			cell.setAlpha(0);
			addSprite(cell);
		}
		
		attachEntity(redGlow);
		attachEntity(greenGlow);
		
		for (DraggableSprite indicator: (Iterable<DraggableSprite>)indicators)
		{
			// Only the first indicator starts visible, matching index 0.
			if (indicators.indexOf(indicator) != 0)
				indicator.setVisible(false);
			attachEntity(indicator);
		}
		
		super.load();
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
			
		    // Once finished is set, taps on cells are ignored.
		    if (touchEvent.isActionDown() && !finished)
			{
		    	for (DraggableSprite cell: (Iterable<DraggableSprite>)cells)
				{
					if (cell.equals(touchArea))
					{
						cell.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
						
						// Example: tapping 7 makes total 7 and lastValue 7. Tapping 3 next
						// subtracts, giving 4 with lastValue 3. Tapping 2 then multiplies to 8,
						// sets lastValue to 0, and the indicator wraps back to addition.
						if (index == 0) // addition
						{
							total += cell.index;
							lastValue = cell.index;
							advanceIndicator();
							SoundBank.playSound(SoundBank.soundL);
							return true;
						}
						else if (index == 1) // subtraction
						{
							// An equal or larger cell is rejected and resets the puzzle.
							if (cell.index < lastValue)
							{
								total -= cell.index;
								lastValue = cell.index;
								advanceIndicator();
								SoundBank.playSound(SoundBank.soundL);
								return true;
							}

							resetPuzzle();
							return true;
						}
						else if (index == 2) // multiplication
						{
							if (cell.index < lastValue)
							{
								total *= cell.index;
								// Zeroing is harmless because the following step is an addition,
								// which sets lastValue again.
								lastValue = 0;
								
								// Above 99 resets, below 99 continues with addition, and exactly
								// 99 solves without advancing the indicator.
								if (total > 99)
									resetPuzzle();
								else if (total < 99)
								{
									advanceIndicator();
									
									SoundBank.playSound(SoundBank.soundL);
								}
								else if (total == 99)
								{
									greenGlow.setVisible(true);
									fadeOutDoor();
								}
								
								return true;
							}

							resetPuzzle();
							return true;
						}
						
					}
				}
			}
	    }
		catch (Exception e)
		{
			
		}

    	// Taps that matched no cell, non-press events and swallowed exceptions all fall back to
    	// the base class, which is called a second time here.
    	return super.onAreaTouched(touchEvent, touchArea, textureX, textureY);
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
}
