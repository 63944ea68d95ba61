/*
 * When the swing modifier finishes, sets the owner reached through the RotationFinishListener back
 * to its maxAngle and clears its swinging flag; starting the modifier does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResetStateModifierListener implements IEntityModifier.IEntityModifierListener {
	public final RotationFinishListener listener;
	
	public ResetStateModifierListener(final RotationFinishListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) {
		// swing finished
		listener.owner.swingAngle = listener.owner.maxAngle;
		listener.owner.swinging = false;
	}
	
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {
		
	}
}
