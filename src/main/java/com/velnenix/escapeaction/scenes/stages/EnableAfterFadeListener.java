package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class EnableAfterFadeListener implements IEntityModifier.IEntityModifierListener {


	public final MovePath stage;

	public EnableAfterFadeListener(MovePath test) {
		stage = test;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {

		// animating is cleared only when the fade ends. Starting the fade changes nothing.
		stage.owner.animating = false;

	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {

	}
}
