/*
 * Turns input off on the owning ShapeMatchScene while an entity modifier runs and back on when it
 * finishes.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagListener implements IEntityModifier.IEntityModifierListener
{
	public final ShapeMatchScene owner;
	
	public FlagListener(ShapeMatchScene owner)
	{
		this.owner = owner;
	}
	
	
	
	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1)
	{
		owner.inputEnabled = false;
	}
	
	
	
	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1)
	{
		// The flag is not counted, so with overlapping modifiers the first one to finish turns
		// input back on.
		owner.inputEnabled = true;
	}
}
