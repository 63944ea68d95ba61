/*
 * Disables touch on a RotatingLockScene for as long as the modifier it listens to is running.
 * touchEnabled is cleared when the modifier starts and set again when it finishes.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierFlagListener2 implements IEntityModifier.IEntityModifierListener
{
	public final RotatingLockScene target;
	
	public ModifierFlagListener2(RotatingLockScene scene){
		target = scene;
	}

	@Override
	public void onModifierFinished(IModifier modifier, IEntity item)
	{
		// Touch comes back only here, so a modifier that never finishes leaves the scene
		// untouchable.
		target.touchEnabled = true;
	}

	@Override
	public void onModifierStarted(IModifier modifier, IEntity item)
	{
		target.touchEnabled = false;
	}

}
