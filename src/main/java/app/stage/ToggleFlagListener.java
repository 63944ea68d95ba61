package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Keeps the owner's sortEnabled false only while the watched modifier runs.
 */
public final class ToggleFlagListener implements IEntityModifier.IEntityModifierListener {
	public final ColorSortScene owner;
	
	public ToggleFlagListener(ColorSortScene owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// Set true again once the modifier completes.
		owner.sortEnabled = true;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.sortEnabled = false;
	}
}
