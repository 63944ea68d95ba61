/*
 * Turns off the RotatingLockScene's touchEnabled flag when an entity modifier starts and turns it
 * back on when it finishes, so the flag stays off for the whole animation.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagModifierListener implements IEntityModifier.IEntityModifierListener {
	public final RotatingLockScene owner;
	public FlagModifierListener(RotatingLockScene owner) {
		this.owner = owner;
	}
	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.touchEnabled = false;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.touchEnabled = true;
	}
}
