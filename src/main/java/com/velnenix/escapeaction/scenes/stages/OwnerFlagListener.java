/*
 * A modifier listener that switches off the owning stage's moveEnabled flag while its modifier
 * runs and switches it back on when the modifier finishes. Movement is blocked for the length of
 * the animation.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class OwnerFlagListener implements IEntityModifier.IEntityModifierListener {
	public final Stage214 owner;
	
	public OwnerFlagListener(final Stage214 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.moveEnabled = true;
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.moveEnabled = false;
	}
}
