package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class RotatingPanelScene extends LevelScene
{
	/**
	 * Each vent tap turns the vent and its panel by this step.
	 */
	public final float stepAngle = 30.0f;
	/**
	 * The second vent also turns the down left panel by this smaller step. That panel starts at
	 * 285, which is not a multiple of 30, so it can only reach 0 with an odd number of these
	 * steps.
	 */
	public final float panelStepAngle = 15.0f;
	public boolean idle = true;
	
	public ArrayList panels;
	public ArrayList frames;
	public ArrayList vents;
	
	/**
	 * A panel counts as aligned only when its rotation is exactly 0.0f. The rotation targets are
	 * reduced modulo 360, so a full turn ends at 0 rather than 360.
	 */
	public static void checkAllAligned(RotatingPanelScene scene)
	{
		for (DraggableSprite panel: (ArrayList<DraggableSprite>)scene.panels)
		{
			if (panel.getRotation() != 0.0f)
				return;
		}
		
		// If all panels are rotated back to zero, the puzzle is solved.
    	scene.solve();
	}
	
	/**
	 * Opening the door also re-centers the vents.
	 */
	@Override
	public final void solve()
	{
		fadeOutDoor();
		
		for (CenteredSprite vent: (ArrayList<CenteredSprite>)vents)
			vent.centerX();
	}

	public RotatingPanelScene(GameScene gameScene)
	{
		super(gameScene);
	}
	
	@Override
	public final void onIdle()
	{
	}
	
	@Override
	public final void load()
	{
		levelName = "83";
		
		createDoor(149, 189, 256, 512, false);

		// Upper Right Panel
		panels = new ArrayList();
		panels.add(new DraggableSprite(316, 8, 154, 155, loadRegion(256, 256, "stage" + levelName + "/upper_right.png"), nextZIndex()));

		// Down Right Panel
		panels.add(new DraggableSprite(329, 404, 143, 144, loadRegion(256, 256, "stage" + levelName + "/down_right.png"), nextZIndex()));

		// Upper Left Panel
		panels.add(new DraggableSprite(43, 4, 123, 124, loadRegion(128, 128, "stage" + levelName + "/upper_left.png"), nextZIndex()));

		// Down Left Panel
		panels.add(new DraggableSprite(1, 426, 139, 140, loadRegion(256, 256, "stage" + levelName + "/down_left.png"), nextZIndex()));

		((DraggableSprite)panels.get(0)).setRotation(60); // UR
		((DraggableSprite)panels.get(1)).setRotation(270); // DR
		((DraggableSprite)panels.get(2)).setRotation(90); // UL
		((DraggableSprite)panels.get(3)).setRotation(285); // DL
		
		for (DraggableSprite panel: (ArrayList<DraggableSprite>)panels)
			attachEntity(panel);
		
		frames = new ArrayList();
		
		// Upper Left Frame
		frames.add(new DraggableSprite(37, 0, 140, 134, loadRegion(256, 256, "stage" + levelName + "/UL_frame.png"), nextZIndex()));

		// Upper Right Frame
		frames.add(new DraggableSprite(310, 0, 170, 176, loadRegion(256, 256, "stage" + levelName + "/UR_frame.png"), nextZIndex()));
						
		// Down Left Frame
		frames.add(new DraggableSprite(0, 422, 148, 178, loadRegion(256, 512, "stage" + levelName + "/DL_frame.png"), nextZIndex()));
		
		// Down Right Frame
		frames.add(new DraggableSprite(325, 386, 155, 176, loadRegion(256, 256, "stage" + levelName + "/DR_frame.png"), nextZIndex()));
		
		for (DraggableSprite frame: (ArrayList<DraggableSprite>)frames)
			attachEntity(frame);
		
		// The other vents use deep copies of this region rather than sharing the instance.
		TextureRegion ventRegion = loadRegion(128, 128, "stage" + levelName + "/vent.png");
		vents = new ArrayList();
		
		// Upper Left Vent
		vents.add(new CenteredSprite(161, 224, 77, 77, ventRegion, nextZIndex()));
		
		// Upper Right Vent
		vents.add(new CenteredSprite(233, 224, 77, 77, ventRegion.deepCopy(), nextZIndex()));
		
		// Down Left Vent
		vents.add(new CenteredSprite(161, 296, 77, 77, ventRegion.deepCopy(), nextZIndex()));
		
		// Down Right Vent
		vents.add(new CenteredSprite(233, 296, 77, 77, ventRegion.deepCopy(), nextZIndex()));
		
		for (CenteredSprite vent: (ArrayList<CenteredSprite>)vents)
			addSprite(vent);
		
		((CenteredSprite)vents.get(0)).setRotation(60);
		((CenteredSprite)vents.get(1)).setRotation(270);
		((CenteredSprite)vents.get(2)).setRotation(90);
		((CenteredSprite)vents.get(3)).setRotation(141);
		
		super.load();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float textureX, float textureY)
	{
		final float angle = stepAngle;
		
		try
		{
			if (game.paused)
	        {
	        	return false;
	        }
			
			if (super.onAreaTouched(touchEvent, touchArea, textureX, textureY))
	        	return true;
			
		    // Vent i drives panel i by list position, so both lists must keep the same order.
		    if (touchEvent.isActionDown() && idle)
			{
		    	// Rotate the touched vent together with its panel
		    	Iterator iter = vents.iterator();
		    	
		    	while (iter.hasNext())
		    	{
		    		DraggableSprite test = (DraggableSprite)iter.next();
		    		if (test.equals(touchArea))
		    		{
		    			SoundBank.soundL.play();
		    			
		    			// Rotate vent
		    			float targetAngleVent = (test.getRotation() + angle) % 360.0f;
		    			float ventStartAngle = test.getRotation();
		    			
		    			// Correct the vent start angle so that it doesn't rotate "backwards" when
		    			// the target angle wraps around 360.
		    			if (ventStartAngle > targetAngleVent) 
		    				ventStartAngle -= 360.0f;
		    			
		    			// Example: from 330 the target is 0, and the start becomes -30, so the
		    			// modifier turns forward by 30 degrees.
		    			RotationModifier ventModifier = new RotationModifier(1, ventStartAngle, targetAngleVent, new FlagSetListener(this));
		    			test.registerEntityModifier(ventModifier);// rotate vent
		    	    	
		    			float targetAngle = (((DraggableSprite)panels.get(vents.indexOf(test))).getRotation() + angle) % 360.0f;
		    			float panelStartAngle = ((DraggableSprite)panels.get(vents.indexOf(test))).getRotation();
		    			
		    			// Correct the panel start angle so that it doesn't rotate "backwards" when
		    			// its modifier starts and the angle is reset.
		    			if (panelStartAngle > targetAngle)
		    				panelStartAngle -= 360.0f;
		    			
		    			RotationModifier panelModifier = new RotationModifier(1, panelStartAngle, targetAngle, new ModifierEndListener(this));
		    			((DraggableSprite)panels.get(vents.indexOf(test))).registerEntityModifier(panelModifier);
		    			
		    			if (vents.indexOf(test) == 1)
		    			{
		    				// The second vent also turns the down left panel by the smaller step.
		    				float downLeftAngleTarget = (((DraggableSprite)panels.get(3)).getRotation() + panelStepAngle) % 360.0f;
		    				float downLeftAngleStart = ((DraggableSprite)panels.get(3)).getRotation();
		    				
		    				// Correct the panel start angle so that it doesn't rotate "backwards" when
		    				// its modifier starts and the angle is reset.
		    				if (downLeftAngleStart > downLeftAngleTarget)
		    					downLeftAngleStart -= 360.0f;
		    				
		    				RotationModifier downLeftModifier = new RotationModifier(1, downLeftAngleStart, downLeftAngleTarget, new DownLeftPanelListener(this));
		    				((DraggableSprite)panels.get(3)).registerEntityModifier(downLeftModifier);
		    			}
		    		}
		    	}
			}
	    }
		catch (Exception e)
		{
			
		}
		
    	// Returns false even after a vent has been rotated. Any exception in the handler is
    	// swallowed and ends up here too.
    	return false;
	}
}
