package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Clears the animating flag of the owner's stage once the modifier has finished.
 */
public final class ModifierFinishListener implements IEntityModifier.IEntityModifierListener {
	public final MovePath owner;
	public ModifierFinishListener(MovePath owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {}
	@Override
	public final void onModifierFinished(
			IModifier<IEntity> pModifier, IEntity item) {
		// Start does nothing, so only a finished modifier clears the flag; an interrupted one
		// leaves the stage marked animating.
		owner.owner.animating = false;
	}
}
