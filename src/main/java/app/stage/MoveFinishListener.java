/*
 * Modifier listener that sets pending on its FadeOutButton owner when the watched modifier
 * finishes. Starting a modifier does nothing, so this class only ever sets the flag to true.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class MoveFinishListener implements IEntityModifier.IEntityModifierListener {
	public final FadeOutButton owner;
	
	public MoveFinishListener(FadeOutButton owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.pending = true;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {}
}
