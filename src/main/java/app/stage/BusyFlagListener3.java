/*
 * Listener that sets the owning CorkSlideScene's rightActive flag to false when a modifier starts
 * and back to true when it finishes, so the flag is false for exactly as long as that modifier
 * runs.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class BusyFlagListener3 implements
		IEntityModifier.IEntityModifierListener {

	public final CorkSlideScene owner;
	
	public BusyFlagListener3(final CorkSlideScene owner) {
		this.owner = owner;
	}
	@Override
	public final void onModifierFinished(IModifier modifier, IEntity entity) {
		owner.rightActive = true;
	}

	@Override
	public final void onModifierStarted(IModifier modifier, IEntity entity) {
		owner.rightActive = false;
	}

}
