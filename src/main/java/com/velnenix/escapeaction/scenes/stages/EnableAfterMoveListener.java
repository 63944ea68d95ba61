/*
 * Modifier listener that clears the animating flag on its MovePath's owner when the move finishes,
 * leaving start as a no-op.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class EnableAfterMoveListener implements IEntityModifier.IEntityModifierListener {


	/**
	 * The finish callback reaches the flag through owner.owner, so this MovePath's own owner must
	 * be set before any move it listens to ends.
	 */
	public final MovePath owner;

	public EnableAfterMoveListener(MovePath movePath) {
		owner = movePath;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {

		// animating is cleared only when the move ends. Starting the move changes nothing.
		owner.owner.animating = false;

	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {

	}
}
