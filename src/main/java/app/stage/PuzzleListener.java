/*
 * Listens to a wheel's spin modifier on a WheelStage. It blocks further spins while one runs. When
 * a spin ends, it adds one to that wheel's count and opens the door once every count equals its
 * target.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class PuzzleListener implements IEntityModifier.IEntityModifierListener{
	public final WheelStage owner;
	public PuzzleListener(WheelStage a_owner) {
		owner = a_owner;
	}
	
	@Override
	public final void onModifierFinished(final IModifier<IEntity> pIModifier,
			final IEntity pIEntity) {
		owner.spinEnabled = true;	
		// count the spin of this wheel and compare all counts with the targets
		int wheelNumber = Integer.parseInt(owner.wheel.name);
		if (wheelNumber != -1) {
			++owner.counts[wheelNumber];
			boolean success = true;
			for (int i = 0; i < owner.targets.length; ++i) {
				if (owner.counts[i] != owner.targets[i]) {
					success = false;
					break;
				}
			}
			if (success) {
				owner.fadeOutDoor();
			}
		}
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pIModifier,
			final IEntity pIEntity) {
		owner.spinEnabled = false;	
	}
}
