package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierResetListener implements IEntityModifier.IEntityModifierListener {
	public final MovePath owner;


	public ModifierResetListener(MovePath p) {
		owner = p;
	}


	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Clears the animating flag of the scene behind the given MovePath once the modifier ends;
		// starting does nothing.
		owner.owner.animating = false;
	}
}
