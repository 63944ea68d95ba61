/*
 * Counts down handle.index as each modifier it listens to finishes. When the count reaches zero,
 * it plays a closing animation on the handle. That is three quarter-second wobbles between +3 and
 * -3 degrees, then a one-second parallel step that moves it 10 scaled units left and 180 down
 * while rotating to -80 degrees. Touch on the owner is off while a modifier runs and back on when
 * it ends.
 */
package app.stage;

import app.display.ScreenScale;
import app.game.ModifierActionListener2;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public final class SpinSequenceListener implements IEntityModifier.IEntityModifierListener
{
	public final DoorStageScene owner;

	public SpinSequenceListener(DoorStageScene scene)
	{
		owner = scene;
	}

	@Override
	public void onModifierFinished(IModifier modifier, IEntity item)
	{
		// handle.index serves as the count of modifiers still to finish, so it must be set to that
		// number before they start.
		owner.handle.index--;
		// the last finished modifier wobbles the handle and lets it fall
		if(owner.handle.index == 0){
			owner.handle.registerEntityModifier(new SequenceEntityModifier(new SubSequenceListener(),
					new IEntityModifier[] { new RotationModifier(0.25f, 0f, 3f, EaseBackOut.getInstance()), 
							new RotationModifier(0.25f,3f,-3f, EaseBackOut.getInstance()), 
							new RotationModifier(0.25f,-3f,0f, EaseCircularOut.getInstance()), 
							new ParallelEntityModifier(
									new ModifierActionListener2(this, 22),
									new IEntityModifier[] { new MoveModifier(1f, owner.handle.getX(), 
											owner.handle.getX()-(10*ScreenScale.scaleX),
											owner.handle.getY(), owner.handle.getY()+(180*ScreenScale.scaleY), 
											EaseQuartIn.getInstance()),
											new RotationModifier(1f, 0f, -80f, 
													new ReelSpinListener(this), EaseQuadIn.getInstance()) } ) }));
		}
		
		// Touch is re-enabled even after the closing sequence has been registered.
		owner.touchEnabled = true;
	}

	@Override
	public void onModifierStarted(IModifier modifier, IEntity item)
	{
		owner.touchEnabled = false;
	}

}
