/*
 * Runs the rotating panel scene's alignment check each time the watched modifier finishes; the
 * start callback does nothing, so the check happens only after a move completes.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierEndListener implements IEntityModifier.IEntityModifierListener {
	public final RotatingPanelScene owner;


	public ModifierEndListener(RotatingPanelScene p) {
		owner = p;
	}


	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		RotatingPanelScene.checkAllAligned(owner);
	}
}
