/*
 * Runs a counting puzzle in which four rack buttons each control a row of four cell sprites. A
 * flask sprite works as a toggle: its visibility decides whether the next rack tap adds a cell or
 * removes one. load builds and attaches every sprite hidden, and onAreaTouched changes cell
 * visibility. After each rack tap, checkCellCounts compares the visible count in each row with
 * fixed targets and opens the door on a match. Rack button i drives cellGroups entry i, so both
 * lists must keep the same order and length.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.collections.ItemList;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class FlaskScene extends LevelScene
{
	public DraggableSprite flask;
	/**
	 * Touch targets for the racks, in the same left-to-right order as cellGroups.
	 */
	public ItemList rackButtons;
	/**
	 * List of four rows, each holding its cells from left to right; a cell counts as present when
	 * it is visible.
	 */
	public ItemList cellGroups;
	
	public FlaskScene(GameScene gameScene)
	{
		super(gameScene);
		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void load()
	{
		levelName = "113";
		
		createDoor(197, 76, 256, 512, false);

		flask = new DraggableSprite(108, 169, 87, 192, loadRegion(128, 256, "stage" + levelName + "/flask-with-water.png"), nextZIndex());
		
		// The first cell uses this region, and every later cell gets its own deepCopy instead of
		// sharing this instance.
		TextureRegion cellRegion = loadRegion(32, 32, "stage" + levelName + "/cell.png");
		
		cellGroups = new ItemList();
		
		ItemList group1 = new ItemList();
		group1.add(new DraggableSprite(19, 560, 23, 23, cellRegion, nextZIndex()));
		group1.add(new DraggableSprite(41, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group1.add(new DraggableSprite(64, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group1.add(new DraggableSprite(88, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		cellGroups.add(group1);
		
		ItemList group2 = new ItemList();
		group2.add(new DraggableSprite(135, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group2.add(new DraggableSprite(158, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group2.add(new DraggableSprite(180, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group2.add(new DraggableSprite(203, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		cellGroups.add(group2);
		
		ItemList group3 = new ItemList();
		group3.add(new DraggableSprite(249, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group3.add(new DraggableSprite(274, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group3.add(new DraggableSprite(297, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group3.add(new DraggableSprite(320, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		cellGroups.add(group3);
				
		ItemList group4 = new ItemList();
		group4.add(new DraggableSprite(368, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group4.add(new DraggableSprite(391, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group4.add(new DraggableSprite(413, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		group4.add(new DraggableSprite(436, 560, 23, 23, cellRegion.deepCopy(), nextZIndex()));
		cellGroups.add(group4);

		rackButtons = new ItemList();
		rackButtons.add(new TouchRect(1, 442, 107, 143, nextZIndex()));
		rackButtons.add(new TouchRect(129, 442, 107, 143, nextZIndex()));
		rackButtons.add(new TouchRect(246, 442, 107, 143, nextZIndex()));
		rackButtons.add(new TouchRect(371, 442, 107, 143, nextZIndex()));
		
		// The flask starts hidden, so a rack tap removes a cell until the flask has been tapped
		// once.
		flask.setVisible(false);
		addSprite(flask);
		
		for (ArrayList<DraggableSprite> group: (Iterable<ArrayList<DraggableSprite>>)cellGroups)
		{
			for (DraggableSprite cell: group)
			{
				// Every cell starts hidden, so every row count starts at 0 and the targets can
				// only be reached by tapping.
				cell.setVisible(false);
				attachEntity(cell);
			}
		}
		
		for (TouchRect button: (Iterable<TouchRect>)rackButtons)
			addShape(button);
		
		super.load();
	}

	@Override
	public final void solve()
	{
		fadeOutDoor();
	}
	
	public final void checkCellCounts()
	{
		// Entry i is the visible count wanted in row i. Rows counting 3, 1, 4, 2 open the door,
		// while 3, 1, 4, 1 do not.
		int[] requiredCounts = {3, 1, 4, 2};
		
		boolean correct = true;
		
		for (int i = 0; i < cellGroups.size(); i++)
		{
			int count = 0;
			
			// Counts visible cells in any position, not only a run from the left.
			for (int j = 0; j < ((ArrayList)cellGroups.get(i)).size(); j++)
			{
				if (((DraggableSprite)((ArrayList)cellGroups.get(i)).get(j)).isVisible())
					++count;
			}
			
			if (requiredCounts[i] != count)
				correct = false;
		}
		
		// The finished guard stops the door fade and sound from repeating on later rack taps once
		// the puzzle is done.
		if (correct && !finished)
		{
			fadeOutDoor();
			SoundBank.playSound(SoundBank.soundD);
		}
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
	
			// The base class gets the event first, and anything it consumes stops here.
			if (super.onAreaTouched(touchEvent, touchArea, textureX, textureY))
	        	return true;
			
		    if (touchEvent.isActionDown())
			{
		    	// Tapping the flask only flips its visibility, which sets the mode for the next
		    	// rack tap.
		    	if (flask.equals(touchArea))
		    	{
		    		flask.setVisible(!flask.isVisible());
		    		SoundBank.playSound(SoundBank.soundL);
		    		return true;
		    	}
		    	
		    	for (int i = 0; i < rackButtons.size(); i++)
		    	{
		    		if (rackButtons.get(i).equals(touchArea))
		    		{
		    			// With the flask visible, the tap hides it and shows the leftmost hidden
		    			// cell. If the row is already full, the flask is still used up but no cell
		    			// appears.
		    			if (flask.isVisible())
		    			{
		    				flask.setVisible(false);
		    				
		    				for (int j = 0; j < ((ArrayList)cellGroups.get(i)).size(); j++)
		    				{
		    					if (!((DraggableSprite)((ArrayList)cellGroups.get(i)).get(j)).isVisible())
		    					{
		    						((DraggableSprite)((ArrayList)cellGroups.get(i)).get(j)).setVisible(true);
		    						break;
		    					}
		    				}
		    			}
		    			else
		    			{
		    				// With the flask hidden, the rightmost visible cell is hidden. Because
		    				// adds fill from the left and removes clear from the right, visible
		    				// cells stay a contiguous run from the left. On an empty row nothing
		    				// changes.
		    				for (int j = ((ArrayList)cellGroups.get(i)).size() - 1; j > -1; j--)
		    				{
		    					if (((DraggableSprite)((ArrayList)cellGroups.get(i)).get(j)).isVisible())
		    					{
		    						((DraggableSprite)((ArrayList)cellGroups.get(i)).get(j)).setVisible(false);
		    						break;
		    					}
		    				}
		    			}
		    			
		    			// The check runs after each rack tap, even one that changed nothing.
		    			checkCellCounts();
		    			SoundBank.playSound(SoundBank.soundL);
		    			return true;
		    		}
		    	}
		    	
		    	return false;
			}
	    }
		catch (Exception e)
		{
			
		}
		
    	// Reached by events that are not a press, and after any exception, which is swallowed
    	// here.
    	return false;
	}
}
