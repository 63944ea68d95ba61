/*
 * Modifier listener that calls advance on its NumberWheelScene each time the watched modifier
 * finishes. The start callback is empty, so there is exactly one advance per finished modifier.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResultFinishListener implements IEntityModifier.IEntityModifierListener
{
	public final NumberWheelScene owner;
	
	public ResultFinishListener(NumberWheelScene owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
		
		owner.advance();
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

	}

}
