/*
 * Level "52" puzzle worked entirely by touch. The ring (ringButton with its overlay half ringPart)
 * is first dragged along a bounded horizontal rail. Dropped past a threshold, the ring merges its
 * halves and falls with a spin, carrying a SolvedListener. Once ringReady is set, tapping the ring
 * swaps it for ringGlow and hands that to showSprite. With ringGlow selected, a tap on the knocker
 * switches its tile and sets knocked. A further knocker tap calls solve(), which fades the knocker
 * and finishes the level.
 */
package app.stage;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class KnockRingStage extends LevelScene
{
	public boolean knocked;
	public DraggableSprite ringButton, curtain, ringPart, ringGlow;
	public NumberSprite knocker;
	public boolean ringReady;
	
	public KnockRingStage(GameScene game)
	{
		super(game);
		
		// Both stages of the puzzle start unfinished.
		ringReady = knocked = false;
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	
	
	@Override
	public final void loadScene()
	{
		levelName = "52";
		createDoor(134, 117, 256, 512, false);
		
		// The knocker texture has two tiles: tile 0 is shown at first and tile 1 after a
		// successful knock.
		attachEntity(knocker = new NumberSprite(180, 207, 121, 136, loadTiledRegion("stage" + levelName + "/knock.png", 256, 256, 2, 1), 0, nextZIndex()));
		attachEntity(ringButton = new DraggableSprite(115, 15, 71, 69, loadRegion(128, 128, "stage" + levelName + "/ring_1.png"), nextZIndex()));
		attachOverlay(curtain = new DraggableSprite(0, 11, 268, 72, loadRegion(512, 128, "stage" + levelName + "/curtain.png"), nextZIndex()));
		// ringPart uses the same position and size as ringButton, so the two halves line up while
		// dragged together.
		attachOverlay(ringPart = new DraggableSprite(115, 15, 71, 69, loadRegion(128, 128, "stage" + levelName + "/ring_2.png"), nextZIndex()));
		attachEntity(ringGlow = new DraggableSprite(0, 0, 71, 69, loadRegion(128, 128, "stage" + levelName + "/ring.png"), nextZIndex()));
		// The glowing ring stays hidden until it is picked up.
		ringGlow.setVisible(false);
		
		super.loadScene();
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
			
			if (touch.isActionDown())
			{
				if (ringButton.equals(area))
				{
					if (!ringReady)
					{
						// Both halves record the same touch x as drag offset, so later moves shift
						// them by the same amount.
						ringButton.selected = true;
						ringButton.setDragOffsetX(touch.getX());
						ringPart.setDragOffsetX(touch.getX());
						
						return true;
					}
					
					// The isInBoard check lets the ring be picked up only once.
					if (!isInBoard(ringGlow))
					{
						ringButton.setVisible(false);
						ringGlow.setVisible(true);
						// The picked-up ring is resized to 80 by 80 layout units, scaled.
						ringGlow.setSize(ScreenScale.scaleX * 80, 80 * ScreenScale.scaleY);
						showSprite(ringGlow);
						
						return true;
					}
				}
				
				if (knocker.equals(area))
				{
					// A knock needs the picked-up ring to be the selected item. Without it, and
					// before any knock, the tap falls through unhandled.
					if (isSelected(ringGlow))
					{
						SoundBank.successSound.play();
						knocker.setCurrentTileIndex(1);
						refreshPanels();
						knocked = true;
						
						return true;
					}
					
					// After a knock, the next tap on the knocker solves the level.
					if (knocked)
					{
						solve();
						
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
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent e)
	{
		try
		{
			// The ring can only be dragged within a fixed horizontal range
			if (e.isActionMove() && ringButton.selected && e.getX() - ringButton.dragOffsetX > 115 * ScreenScale.scaleX && e.getX() - ringButton.dragOffsetX <= 253 * ScreenScale.scaleX)
			{
				ringButton.applyDragPosition(e.getX(), ringButton.getY());
				ringPart.applyDragPosition(e.getX(), ringPart.getY());
				
				return true;
			}
			
			if (e.isActionUp())
			{
				// Any release ends the drag, whether or not the ring has moved.
				ringButton.selected = false;
				
				// A drop beyond x 223 scaled joins the halves. The parent check stops a later
				// release from re-attaching ringPart.
				if (ringButton.getX() > 223 * ScreenScale.scaleX && ringPart.getParent() != ringButton)
				{
					game.detachChild(ringPart);
					// Once it is a child, ringPart's position is relative to ringButton, so (0, 0)
					// puts it exactly over the button.
					ringPart.setPosition(0, 0);
					ringButton.attachChild(ringPart);
					
					// The joined ring falls to y 434 scaled with a cubic ease-in over one second
					// while turning 180 degrees. The SolvedListener is on the rotation.
					ringButton.registerEntityModifier(
							new ParallelEntityModifier(new MoveYModifier(1, ringButton.getY(), 434 * ScreenScale.scaleY, EaseCubicIn.getInstance()),
									new RotationModifier(1, 0, 180, new SolvedListener(this))));
				}
			}
		}
		catch (Exception e2)
		{}
		
		// Handled releases still reach the base handler; only accepted drag moves return early.
		return super.onSceneTouchEvent(pScene, e);
	}
	
	
	
	@Override
	public final void onIdle() {}
	
	
	
	@Override
	public final void solve()
	{
		// The knocker fades before the level is finished.
		knocker.applyFadeOut();
		
		finishLevel();
	}
}
