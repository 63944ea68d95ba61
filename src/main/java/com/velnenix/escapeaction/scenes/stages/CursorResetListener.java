/*
 * When a card animation finishes, moves the owner's key card onto the top card chosen by
 * sequence[step] and clears busy; starting the animation does nothing. step must be a valid index
 * into sequence, and that entry a valid index into topCards.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class CursorResetListener implements IEntityModifier.IEntityModifierListener {
	public final Stage224 owner;
	
	public CursorResetListener(final Stage224 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity pItem) {
		owner.keyCard.setPosition(((StageSprite) owner.topCards.get( owner.sequence[ owner.step ] )).getX(), ((StageSprite) owner.topCards.get( owner.sequence[ owner.step ])).getY());							
		owner.busy = false;							
	}
	
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {}
}
