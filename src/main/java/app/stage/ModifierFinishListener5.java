/*
 * Listener that sets ready on the target of the WireDropListener passed in, once the modifier it
 * is registered on finishes; its start callback has no effect.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierFinishListener5 implements IEntityModifier.IEntityModifierListener
{
	public final WireDropListener stage;

	public ModifierFinishListener5(WireDropListener listener)
	{
		stage = listener;
	}

	@Override
	public final void onModifierFinished(IModifier modifier, Object item)
	{
		IEntity e = (IEntity) item;
		stage.target.ready=true;
	}

	@Override
	public final void onModifierStarted(IModifier modifier, Object item)
	{
		IEntity e = (IEntity) item;
	}
}
