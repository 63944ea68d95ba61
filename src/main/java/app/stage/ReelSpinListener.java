/*
 * When an entity modifier finishes, checks the DoorStageScene reached through the owning
 * SpinSequenceListener, and fades out its door only if both the handle and the door lock are at
 * position 0.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ReelSpinListener implements IEntityModifier.IEntityModifierListener {
	public final SpinSequenceListener owner;
	public ReelSpinListener(SpinSequenceListener spinSequenceListener) {
		this.owner = spinSequenceListener;
	}
	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		DoorStageScene ds = owner.owner;
		if (ds.handle.position.intValue() == 0 && ds.doorLock.position.intValue() == 0)
			ds.fadeOutDoor();
	}
}
