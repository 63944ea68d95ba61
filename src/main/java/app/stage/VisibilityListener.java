/*
 * Ties the glow counter scene's redGlow visibility to the life of a modifier: the glow is shown
 * when the modifier starts and hidden when it finishes.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class VisibilityListener implements IEntityModifier.IEntityModifierListener {
	public final GlowCounterScene owner;


	public VisibilityListener(GlowCounterScene p) {
		owner = p;
	}


	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.redGlow.setVisible(true);
	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.redGlow.setVisible(false);
	}
}
