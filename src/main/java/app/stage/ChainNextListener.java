/*
 * Entity-modifier listener that asks RotatingPanelScene.checkAllAligned to re-examine its stage
 * each time an animation finishes; the start of an animation does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ChainNextListener implements IEntityModifier.IEntityModifierListener {


	public final RotatingPanelScene stage;

	public ChainNextListener(RotatingPanelScene stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// This runs for every finished modifier the listener is attached to, so the check follows
		// each completed animation.
		RotatingPanelScene.checkAllAligned( this.stage);
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}
}
