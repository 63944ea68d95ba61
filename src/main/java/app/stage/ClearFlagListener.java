/*
 * Sets finished8 on its BoxShuffleScene when the modifier it is attached to finishes, which lets
 * that scene know the animation is over; the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ClearFlagListener implements
		IEntityModifier.IEntityModifierListener {
	public final BoxShuffleScene owner;

	public ClearFlagListener(final BoxShuffleScene sceneRef) {
		owner = sceneRef;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		owner.finished8 = true;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// Not used.
	}
}
