/*
 * Level "232" puzzle where five knights, each carrying a spear child, are dragged sideways into
 * the correct order. On release, each knight near a slot snaps onto it, and the knights sitting in
 * their target slots are counted. When all five are in place, solve() finishes the level, fades
 * the knights in and fades out their spears. Returning to the map is enabled for this level.
 */
package app.stage;

import android.graphics.Point;
import android.util.Log;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class SpearPlacementStage extends LevelScene
{
	public float[] slotX;
	public float slotTolerance;
	public DraggableSprite[] knights;
	public final int[] correctSlots;
	public boolean solved;
	
	public SpearPlacementStage(GameScene game)
	{
		super(game);
		
		// correctSlots[j] is the index of the knight that belongs in slot j. For example, slot 0
		// needs knights[1], and slot 3 needs knights[4].
		correctSlots = new int[] { 1, 2, 0, 4, 3 };
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	
	
	@Override
	public final void loadScene()
	{
		levelName = "232";
		returnToMap = true;
		createDoor(142, 203, 256, 256, true);
		// One z index is used up before the knights are created, ahead of the spears that sit one
		// below each knight.
		nextZIndex();
		
		DraggableSprite[] knights = new DraggableSprite[5];
		final String s = "stage" + levelName;
		knights[0] = new DraggableSprite(28, 346, loadAssetRegion(s + "/knight.png"), nextZIndex());
		knights[1] = new DraggableSprite(116, 346, loadAssetRegion(s + "/knight.png"), nextZIndex());
		knights[2] = new DraggableSprite(208, 346, loadAssetRegion(s + "/knight.png"), nextZIndex());
		knights[3] = new DraggableSprite(300, 346, loadAssetRegion(s + "/knight.png"), nextZIndex());
		knights[4] = new DraggableSprite(388, 346, loadAssetRegion(s + "/knight.png"), nextZIndex());
		this.knights = knights;
		
		// Each offset places spear i relative to its knight, and the offsets differ because each
		// spear image has its own length.
		Point[] spearDX = { new Point(0, -100), new Point(2, -131), new Point(0, -144), new Point(-2, -202), new Point(-18, -229) };
		for (int i = 0; i < knights.length; i++)
		{
			// As a child of its knight the spear moves with it. Its z index one below the knight's
			// puts it behind the knight.
			DraggableSprite spear = new DraggableSprite(spearDX[i].x, spearDX[i].y, loadAssetRegion(s + "/spear" + (i + 1) + ".png"), knights[i].getZIndex() - 1);
			knights[i].attachChild(spear);
			attachEntity(knights[i]);
		}
		
		float scale = ScreenScale.scaleX;
		// The slots match the knights' start positions, so knight i starts in slot i. Since
		// correctSlots[i] never equals i, the start layout has zero knights placed correctly.
		slotX = new float[] { 28 * scale, 116 * scale, 208 * scale, 300 * scale, 388 * scale };
		// With scale 1, a knight dropped at x 130 lies inside 96 to 136 and snaps to slot 1 (x
		// 116).
		slotTolerance = 20 * scale;
		
		super.loadScene();
	}
	
	
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent e)
	{
		try
		{
			if (e.isActionMove())
			{
				for (DraggableSprite s : knights)
				{
					// Knights move only horizontally; their y is kept.
					if (s.selected)
						s.applyDragPosition(e.getX(), s.getY());
				}
			}
			if (e.isActionUp())
			{
				for (DraggableSprite s : knights)
					s.selected = false;
				// Snap each knight to the slot it was dropped near and count those in their target slot
				int p = 0;
				for (int i = 0; i < knights.length; i++)
				{
					// Each knight snaps to the first slot window it falls in. A knight outside
					// every window stays where it was dropped and is not counted. Two knights in
					// one slot can't both count, because each slot has only one correct knight.
					for (int j = 0; j < slotX.length; j++)
					{
						if (slotX[j] - slotTolerance < knights[i].getX() && knights[i].getX() < slotX[j] + slotTolerance)
						{
							if (correctSlots[j] == i)
								p++;
							knights[i].setPosition(slotX[j], knights[i].getY());
							break;
						}
					}
				}
				Log.d("EM.Stage232", "CorrectPlacedSoldiers: " + p);
				// The solved flag keeps later releases from calling solve() again.
				if (p == knights.length && !solved)
					solve();
			}
		}
		catch (Exception e2)
		{}
		
		return super.onSceneTouchEvent(pScene, e);
	}
	
	
	
	@Override
	public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if (game.busy)
				return false;
			
			if (super.onAreaTouched(touch, area, x, y))
				return true;
			
			// Once solved, knights can no longer be picked up.
			if (touch.isActionDown() && !solved)
			{
				for (DraggableSprite s : knights)
				{
					if (s.equals(area))
					{
						SoundBank.clickSound.play();
						s.selected = true;
						s.setDragOffsetX(touch.getX());
						return true;
					}
				}
			}
		}
		catch (Exception e)
		{}
		
		return false;
	}
	
	
	
	@Override
	public final void solve()
	{
		finishLevel();
		
		solved = true;
		for (DraggableSprite s : knights)
		{
			s.fadeIn();
			// The first child is the spear attached in loadScene; it fades from 1 to 0 over one
			// second.
			s.getFirstChild().registerEntityModifier(new AlphaModifier(1, 1, 0));
		}
	}
}
