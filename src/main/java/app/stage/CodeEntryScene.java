/*
 * Runs a keypad-code stage. loadScene builds a hidden keypad of twelve labelled touch rectangles
 * and a display hotspot. onAreaTouched opens the keypad when the display is tapped, appends each
 * pressed key's label to typed, and finishes the level once typed contains either code. While the
 * keypad is open, a touch outside it closes it. onSolved finishes the level directly.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;

public class CodeEntryScene extends LevelScene
{
	/**
	 * Grows by one label per key press and is matched by substring, so earlier wrong presses do
	 * not block a later correct run; e.g. "53110" contains "3110".
	 */
	public String typed = "";
	public final String correctCode = "3110";
	public final String altCode = "1031";

	public ItemSprite keypad;
	public TouchRect display;

	public CodeEntryScene(GameScene gameScene)
	{
		super(gameScene);
		
        game.setVisible(true);
        game.setIgnoreUpdate(false);
	}


	@Override
	public final void loadScene()
	{
		levelName = "1001";
		createDoor(184, 183, 512, 512, true);
		
		keypad = new ItemSprite(14, 127, 250, 347, loadRegion(256, 512, Strings.concat(new StringBuilder("stage"), levelName, "/code.png")), nextZIndex());
		
		// Twelve keys in a 3-column by 4-row grid; both "-" keys append "-" to typed like any
		// other label.
		keypad.items = new ArrayList<TouchRect>();
		keypad.items.add(new TouchRect(12, 22, 61, 61, nextZIndex(), "1"));
		keypad.items.add(new TouchRect(94, 22, 61, 61, nextZIndex(), "2"));
		keypad.items.add(new TouchRect(175, 22, 61, 61, nextZIndex(), "3"));
		keypad.items.add(new TouchRect(12, 101, 61, 61, nextZIndex(), "4"));
		keypad.items.add(new TouchRect(94, 101, 61, 61, nextZIndex(), "5"));
		keypad.items.add(new TouchRect(175, 101, 61, 61, nextZIndex(), "6"));
		keypad.items.add(new TouchRect(12, 183, 61, 61, nextZIndex(), "7"));
		keypad.items.add(new TouchRect(94, 183, 61, 61, nextZIndex(), "8"));
		keypad.items.add(new TouchRect(175, 183, 61, 61, nextZIndex(), "9"));
		keypad.items.add(new TouchRect(12, 266, 61, 61, nextZIndex(), "-"));
		keypad.items.add(new TouchRect(94, 266, 61, 61, nextZIndex(), "0"));
		keypad.items.add(new TouchRect(175, 266, 61, 61, nextZIndex(), "-"));
		
		// Attached as children so they draw and hide along with the keypad; they are registered
		// separately below so the scene delivers touches on them.
		for (TouchRect hole: (ArrayList<TouchRect>) keypad.items)
		{
			keypad.attachChild(hole);
		}
		
		keypad.setVisible(false);
		
		for (TouchRect hole: (ArrayList<TouchRect>) keypad.items)
		{
			registerArea(hole);
		}
		
		attachEntity(keypad);

		display = new TouchRect(83, 252, 52, 71, nextZIndex());
		addShape(display);

		super.loadScene();
	}
	
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.inputLocked) return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
	
			if (pSceneTouchEvent.isActionDown())
			{
				// A display tap only opens the keypad and never alters typed.
				if (display.equals(pTouchArea))
				{
					SoundBank.click.play();
					keypad.setVisible(true);
					
					return true;
				}
				
				if (keypad.isVisible())
				{
					// Hit tests use scene coordinates; the first key whose rectangle holds the
					// point wins, and the break keeps a second overlapping key from also
					// appending.
					if (keypad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						for (TouchRect hole: (ArrayList<TouchRect>) keypad.items)
						{
							if (hole.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
							{
								SoundBank.click.play();
								
								typed += hole.label;
								
								if (typed.contains(correctCode) || typed.contains(altCode))
				                {
				                    SoundBank.success.play();
				                    
				                    keypad.setVisible(false);
				                    
				                    finishLevel();
				                }
								
								break;
							}
						}
					}
					else
					{
						keypad.setVisible(false);
					}
					
					// While the keypad is open, every down event is consumed, whether it hit a
					// key, a gap between keys, or lay outside.
					return true;
				}
			}
		}
		catch (Exception e) { }
		
		return false;
	}


	@Override
	public final void onIdle()
	{
	
	}


	@Override
	public final void onSolved()
	{
		finishLevel();		
	}
}
