/*
 * When a drop animation finishes, this listener shows the drop button again, lifts every placed
 * brick by the weight offset, then pops the top brick off the ChainStage's placedBricks stack and
 * flies it back to its slot. The brick's former stack index selects both its slot coordinates and
 * its slotFilled entry. Once no slot is left unfilled, the door fades, the scene locks and a
 * TaskRunnable is queued on the update thread.
 */
package app.stage;

import app.adapter.TaskRunnable;
import app.text.DraggableSprite;
import screen.ScreenScale;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public final class DropSequenceListener implements IEntityModifier.IEntityModifierListener
{
	public final ChainStage scene;
	public DropSequenceListener(ChainStage scene)
	{
		this.scene = scene;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		

		scene.handleSprite.setVisible(false);
		scene.dropButton.setVisible(true);
		
		for(Object item : scene.placedBricks)
		{
			DraggableSprite sprite = (DraggableSprite)item;
			// Shifts each brick up by weightOffset, scaled to screen height.
			sprite.setPosition(sprite.getX(), sprite.getY() - scene.weightOffset*ScreenScale.scaleY);
		}
		// With no bricks placed, only the visual reset above happens.
		if(scene.placedBricks.size() == 0)
			return;
		
		//Move the top brick back into its slot
		scene.brickIndex--;
		
		// For three placed bricks this is 2, used as both the removal index and the slot index.
		int stackTop = scene.placedBricks.size()-1;
		final DraggableSprite brick = (DraggableSprite)scene.placedBricks.remove(stackTop);
		float srcX = brick.getX();
		float srcY = brick.getY();
		// The control point of the curve is fixed at design point 140,120; the brick starts where
		// it is and ends at the slot's scaled coordinates.
		float dstX = 140*ScreenScale.scaleX;
		float dstY = 120*ScreenScale.scaleY;
		float movX = scene.slotCoordinates[stackTop][0]*ScreenScale.scaleX;
		float movY = scene.slotCoordinates[stackTop][1]*ScreenScale.scaleY;
		
		IEntityModifier stackBrick = new QuadraticBezierMoveModifier(0.3f, srcX, srcY, dstX, dstY, movX, movY, EaseLinear.getInstance());
		brick.registerEntityModifier(stackBrick);
		
		// If the slot was already filled, a 0.3 s DelayModifier, matching the flight time, runs on
		// the door with a HideOnFinishListener for this brick.
		if(scene.slotFilled[stackTop])
		{
			IEntityModifier delay = new DelayModifier(0.3f, new HideOnFinishListener(brick));	
			scene.door.registerEntityModifier(delay);	
		}
		//Mark slot on stack as filled
		scene.slotFilled[stackTop] = true;
		
		// finished stays true only if every slotFilled entry is true.
		boolean finished = true;
		for(int i = 0; i < scene.slotFilled.length; i++)
			if(!scene.slotFilled[i])
				finished = false;
		
		if(finished)
		{
			scene.fadeOutDoor();
			scene.locked = true;
			ScreenScale.activity.runOnUpdateThread(new TaskRunnable(scene, 29));
		}
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier,
			IEntity entity) {
	}
}
