/*
 * Puzzle level in which the player cuts the rope with the scissors to get a coil and hooks the
 * coil to both the crane and the block. The player then fits the handle onto the crane and cranks
 * it, dragging the block left. Progress is kept in the sprites' index fields, 0 before a step and
 * 1 after it, together with the dragging flag. onAreaTouched advances the steps on press events,
 * while onSceneTouchEvent turns finger motion into handle rotation, block movement and rope
 * stretch. The key rides on the block until it is taken and carried to the door.
 */
package app.stage;

import android.graphics.PointF;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.TouchRect;
import screen.ScreenScale;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

public class RopeCutScene extends LevelScene
{
	public DraggableSprite rope;								//cord to cut
	public DraggableSprite block;
	public DraggableSprite scissors;
	public DraggableSprite handle;								//rotator
	public DraggableSprite crane;
	public DraggableSprite coil;
	public DraggableSprite key;	
	public TouchRect ropeHandle;
	
	public CenteredSprite rotateButton;
	
	/**
	 * Design-unit points, multiplied by ScreenScale wherever they are used. The handle is placed
	 * at scissorsStartPos once it is fitted on the crane.
	 */
	public final PointF scissorsStartPos = new PointF(97, 400);
	/**
	 * The rope's left end is placed here when it is stretched between the crane and the block.
	 */
	public final PointF blockStartPos = new PointF(115, 493);
	
	/**
	 * The rope is displayed at this scale. ropeBase is its width at that scale, and ropeLength
	 * changes as the handle turns.
	 */
	public float scaleFactor = 0.654f;
	public float ropeBase;
	public float ropeLength;
	
	public boolean dragging = false;
	/**
	 * Cranking has an effect only while the block's x is greater than this limit, times scaleX.
	 */
	public final float blockMinX = 231;
	
	/**
	 * Angle from the previous accepted move, in degrees, compared against the new angle to tell
	 * which way the handle turns.
	 */
	public float lastAngle = 0;
	public RopeCutScene(GameScene newGameScene)
	{
		super(newGameScene);
	}

	@Override
	public final void createScene() 
	{
		levelName = "97";									
		
		//Place a closed door hotspot at the specified location.
		createDoor(161, 119, 256, 512, false);	
		
		// Block
		addSprite(block = new DraggableSprite(419, 423, 272, 154, loadRegion(512, 256, "stage"+levelName+"/block.png"), nextZIndex()));
		
		// Rope
		attachEntity(rope = new DraggableSprite(0, 47, 480, 12, loadRegion(512, 16, "stage"+levelName+"/rope.png"), nextZIndex()));		
		// Scaling from the left edge makes changes to scaleX stretch the rope to the right only.
		rope.setScaleCenter(0, 0);
		rope.index = 0;
		scaleFactor = 0.654f;
		// Both values start equal, so the ratio ropeLength/ropeBase begins at 1.
		ropeLength = ropeBase = rope.getWidth()*scaleFactor; 
				
		// Scissors
		addShape(ropeHandle = new TouchRect(100, 21, 281, 64, nextZIndex()));
		addSprite(scissors = new DraggableSprite(73, 238, 48, 84, loadRegion(64, 128, "stage"+levelName+"/scissors.png"), nextZIndex()));

		// Rotate
		attachEntity(rotateButton = new CenteredSprite(59, 435, 98, 98, loadRegion(128, 128, "stage"+levelName+"/rotate.png"), nextZIndex()));	
		
		addSprite(crane = new DraggableSprite(51, 414, 220, 148, loadRegion(256, 256, "stage"+levelName+"/lebedka.png"), nextZIndex()));
		
		addSprite(handle = new DraggableSprite(401, 229, 18, 92, loadRegion(32, 128, "stage"+levelName+"/handle.png"), nextZIndex()));
		handle.index = 0;
		// Puts the pivot near the bottom of the 18x92 handle image.
		handle.setRotationCenter(11*ScreenScale.scaleX, 83*ScreenScale.scaleY);
		
		addSprite(coil = new DraggableSprite(0, 0, 70, 70, loadRegion(128, 128, "stage"+levelName+"/coiling_rope.png"), nextZIndex()));
		coil.setVisible(false);
		
		
				
		// As a child the key moves with the block, but it still has to be registered as a touch
		// area to respond.
		key = new DraggableSprite(177, 51, 55, 61, loadRegion(64, 64, "stage"+levelName+"/key.png"), nextZIndex());
		block.attachChild(key);
		registerArea(key);
		
		
		super.createScene();
	}
	
	// Once the coil is fixed on both the crane and the block, the rope is shown between them
	public final void checkCraneReady()
	{
		// Both flags are set by touching the crane or the block while the coil is selected, in
		// either order; whichever touch comes second passes this check.
		if(crane.index == 1 && block.index == 1)
		{
			SoundBank.boxSound.play();
			refreshPanels();

			// Redisplays the rope at its base scale from blockStartPos. Setting index 1 enables
			// cranking in onSceneTouchEvent.
			rope.setScale(scaleFactor);
			rope.setPosition(blockStartPos.x*ScreenScale.scaleX, blockStartPos.y*ScreenScale.scaleY);
			rope.setVisible(true);
			rope.index = 1;
			return;
		}			
	}	
				
	@Override
	public final void onIdle()
	{
	}
	
	@Override
	public final void solve() 
	{
		fadeOutDoor();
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
			

			if(event.isActionDown())
			{
				//Press on the scissors
				if(scissors.equals(area))
				{
					showSprite(scissors);
					return true;
				}
				
				//Turn on crane handle and setup move event
				if(handle.equals(area))
				{
					// The first press selects the handle. Once it has been fitted on the crane
					// (index 1), a press starts cranking instead.
					if(handle.index == 0)
						showSprite(handle);
					if(handle.index == 1)
					{
						SoundBank.lockSound.play();
						dragging = true;
					}
				}
				
				// Touching the rope with the scissors selected swaps the rope for the coil and
				// selects the coil.
				if(ropeHandle.equals(area) && isSelected(scissors))
				{
					refreshPanels();
					showSprite(coil);
					coil.setVisible(true);
					rope.setVisible(false);
					return true;
				}				
				
				if(crane.equals(area))
				{
					if(isSelected(handle))
					{
						SoundBank.boxSound.play();
						removeSelected();
						handle.setScale(1, 1);
						handle.setPosition(scissorsStartPos.x*ScreenScale.scaleX, scissorsStartPos.y*ScreenScale.scaleY);
						handle.setVisible(true);
						handle.index = 1;
						return true;
					}
					
					if(isSelected(coil))
					{
						SoundBank.lockSound.play();	
						crane.index = 1;
						checkCraneReady();
						return true;
					}
				}
				
				if(block.equals(area))
				{
					if(isSelected(coil))
					{
						SoundBank.lockSound.play();								
						block.index = 1;
						checkCraneReady();
						return true;
					}
				}
				
				if(key.equals(area))
				{
					// Moving the key from the block to the scene lets it be carried independently
					// of the block.
					block.detachChild(key);
					attachEntity(key);
					showSprite(key);
					return true;
				}
								
				if(door.equals(area) && isSelected(key))
				{
					refreshPanels();
					fadeOutDoor();
					return true;
				}
				
				
			}
		}
		catch(Exception e)
		{
			// Any exception is swallowed, so the touch falls through and is reported as unhandled.
			;
		}
		
		return false;		
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event)
	{
		// Move events only turn the handle after it has been pressed (dragging) and the rope is
		// stretched (rope.index 1).
		if(event.isActionMove() && dragging && rope.index == 1)
		{
			//Only while the block is right of its limit
			if(block.getX() > blockMinX*ScreenScale.scaleX)
			{
				float xdiff1 = event.getX() - (handle.getX() + handle.getRotationCenterX());
				float ydiff1 = event.getY() - (handle.getY() + handle.getRotationCenterY());
				// The angle runs from the handle pivot to the finger, with 90 added so that
				// straight up reads 0. atan2 gives -180 to 180. A finger up-left gives -135, which
				// becomes -45 and then 315 after the correction below.
				float rotation = MathUtils.radToDeg((float)Math.atan2(ydiff1, xdiff1)) + 90.0f;
				
				float _updatedAngle = MathUtils.radToDeg((float)Math.atan2(ydiff1, xdiff1)) + 90.0f;
				if(0 >= rotation) _updatedAngle+=360;
				
				handle.setRotation(_updatedAngle);
				rotateButton.setRotation(_updatedAngle);
					
				// For example, a change from 100 to 110 moves the block left by one scaled pixel
				// and shortens the rope. A change from 350 to 10 takes the else branch and moves
				// the block right. A change from 110 to 100 does nothing and keeps lastAngle.
				if(_updatedAngle > lastAngle || (lastAngle > 180 && _updatedAngle < 180))
				{
					if(_updatedAngle > lastAngle)
					{
						block.setPosition(block.getX() - 1*ScreenScale.scaleX, block.getY());
						ropeLength-=1*ScreenScale.scaleX;
					}
					else                                                                                            
					{
						block.setPosition(block.getX() + 1*ScreenScale.scaleX, block.getY());
						ropeLength+=1*ScreenScale.scaleX;
					}
						
						
					// Scale is scaleFactor times the length ratio. For example, a rope 10 percent
					// shorter is drawn at 0.9 * 0.654.
					rope.setScaleX(ropeLength/ropeBase * scaleFactor);
					lastAngle = _updatedAngle;
				}							
			}
		}
		
		if(event.isActionUp())
		{
			// Lifting the finger stops cranking; the handle keeps its current rotation.
			dragging = false;
		}
		
		return super.onSceneTouchEvent(pScene, event);
	}
}
