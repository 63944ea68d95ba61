/*
 * Runs a wheel puzzle. On release, the dragged wheel snaps into whichever of six slot rectangles
 * contains its centre. A tap without dragging spins it one full turn with a PuzzleListener. The
 * wheel's name holds its slot index as text, with "-1" for none, and counts holds per-slot
 * progress compared with targets. Leaving a slot, or dropping the wheel outside every slot, resets
 * that slot's count to 0 unless it already equals its target.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

public class WheelStage extends LevelScene {
	/**
	 * Required count for each slot, indexed like slots.
	 */
	public final int[] targets = { 5, 4, 10, 3, 8, 1 };
	public final int[] counts = { 0, 0, 0, 0, 0, 0 };
	/**
	 * Set when a single move event shifts the wheel by more than 2 scaled pixels; each event is
	 * compared with the position just before it.
	 */
	public boolean moved = false;
	public boolean spinEnabled = true;
	public CenteredSprite wheel;
	public ArrayList slots;
	
	public WheelStage(GameScene g) {
		super(g);
		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void solve() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent p, Scene.ITouchArea a, float x, float y) {
		try {
			if (game.paused)
				return false;
			
			if (super.onAreaTouched(p, a, x, y))
				return true;
			
			if (p.isActionDown() && wheel.equals(a)) {
				SoundBank.tap.play();
				
				// Each new touch starts as a possible tap.
				moved = false;
				wheel.selected = true;
				wheel.captureTouchOffset(p);
			    return true;
			}
		}
		catch(Exception e)
		{
		}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene s, TouchEvent p) {
		try {
			if (p.isActionMove() && wheel.selected) {
				PointF pt = new PointF(wheel.getX(), wheel.getY());
				wheel.applyDragPosition(p.getX(), p.getY());
				
				if (MathUtils.distance(pt.x, pt.y, wheel.getX(), wheel.getY()) > 2 * ScreenScale.scaleX)
					moved = true;
			}
			
			if (p.isActionUp()) {
				wheel.selected = false;
				
				// a tap without dragging spins the wheel
				if (!moved && wheel.contains(p.getX(), p.getY()) && spinEnabled) {
					SoundBank.tap.play();
					wheel.registerEntityModifier(new RotationModifier(1, 0, 360, new PuzzleListener(this)));
				}
				
				for (Iterator i = slots.iterator(); i.hasNext();) {
					TouchRect t = (TouchRect)i.next();
					
					if (t.contains(wheel.getCenterX(), wheel.getCenterY())) {
						// Centres the wheel on the slot: for a 120-wide wheel and a 40-wide slot,
						// x is the slot's x minus 40.
						wheel.setPosition(t.getX()-((wheel.getWidth()-t.getWidth())/2), t.getY()-((wheel.getHeight()-t.getHeight())/2));
						
						int s1 = slots.indexOf(t);
						int s2 = Integer.parseInt(wheel.name);
						
						// Moving to a different slot discards unfinished progress in the slot it
						// left.
						if (s1 != s2 && s2 != -1)
							if (counts[s2] != targets[s2])
								counts[s2] = 0;
						
						wheel.name = Integer.toString(s1);
						
						// A snap consumes the release without passing it to the base scene.
						return true;
					}
				}
				
				int index = Integer.parseInt(wheel.name);
				
				if (index != -1) {
					if (counts[index] != targets[index])
						counts[index] = 0;
	
					wheel.name = "-1";
				}
			}
		}
		catch(Exception e)
		{
		}
		
		// Exceptions above, such as from parseInt, are swallowed, and the event still goes to the
		// base scene.
		return super.onSceneTouchEvent(s, p);
	}
	
	@Override
	public final void build() {
		levelName = "178";

		createDoor(156, 153, 256, 512, true);
		
		wheel = new CenteredSprite(0, 417, 120, 120, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/wheel.png")), nextZIndex());
		wheel.name = "-1";
		
		slots = new ArrayList();
		slots.add(new TouchRect(72, 45, 40, 40, nextZIndex()));
		slots.add(new TouchRect(330, 30, 40, 40, nextZIndex()));
		slots.add(new TouchRect(209, 80, 40, 40, nextZIndex()));
		slots.add(new TouchRect(27, 170, 40, 40, nextZIndex()));
		slots.add(new TouchRect(381, 211, 40, 40, nextZIndex()));
		slots.add(new TouchRect(61, 300, 40, 40, nextZIndex()));
		
		addSprite(wheel);		
		
		super.build();
	}
}
