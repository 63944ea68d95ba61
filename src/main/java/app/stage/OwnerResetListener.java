/*
 * A modifier listener that clears the animating flag two levels up, on the owner of its
 * SpinFinishListener owner, when its modifier finishes. Nothing happens when the modifier starts.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class OwnerResetListener implements IEntityModifier.IEntityModifierListener {
	public final SpinFinishListener owner;
	
	public OwnerResetListener(final SpinFinishListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.owner.animating = false;
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
	}
}
