/*
 * Opens the SleighStage's door when the modifier it listens to finishes; the start callback does
 * nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResultListener implements IEntityModifier.IEntityModifierListener{
	public final SleighStage owner;

	public ResultListener(SleighStage reference) {
		owner = reference;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pEntityModifier,
			final IEntity pEntity) {
		owner.fadeOutDoor();

	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pEntityModifier,
			final IEntity pEntity) {

	}

}
