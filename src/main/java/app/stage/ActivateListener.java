/*
 * Entity-modifier listener that sets the owning CorkSlideScene's leftActive flag to true once the
 * watched modifier finishes. Its start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ActivateListener implements IEntityModifier.IEntityModifierListener
{
	public final CorkSlideScene owner;
	public ActivateListener(CorkSlideScene owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		
		owner.leftActive = true;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) 
	{
	}
}
