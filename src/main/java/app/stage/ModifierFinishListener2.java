/*
 * Passes the end of an entity modifier on to the stage reached through the given
 * PieceMoveListener, by calling its onMoveFinished. Start events do nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierFinishListener2 implements IEntityModifier.IEntityModifierListener
{
	public final PieceMoveListener owner;
	
	public ModifierFinishListener2(PieceMoveListener listener){
		owner = listener;
	}

	@Override
	public void onModifierFinished(IModifier modifier, IEntity entity)
	{
		// Reaches the stage through owner at finish time, not at construction.
		owner.stage.onMoveFinished();
	}

	@Override
	public void onModifierStarted(IModifier modifier, IEntity entity)
	{
		
	}

}
