/*
 * Modifier listener that clears the owning CodeStripStage's animating flag when its modifier
 * finishes; the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResetFlagListener implements IEntityModifier.IEntityModifierListener {

	public final CodeStripStage owner;
	public ResetFlagListener(final CodeStripStage gameScene) {
		super();
		owner = gameScene;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity item) {
		owner.animating = false;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity item) {
	}
	
}
