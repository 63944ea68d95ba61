/*
 * Blocks the owner's input while the modifier runs and re-enables it on finish. It then compares
 * placedIndices with solutionOrder position by position, and only a full match plays soundD and
 * reveals codeTile.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SequenceCheckListener implements IEntityModifier.IEntityModifierListener {

	public final SequenceOwner owner;
	public SequenceCheckListener(final SequenceOwner gameScene) {
		super();
		owner = gameScene;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity item) {
		owner.inputEnabled = true;
		boolean ok = true;
		// Stops at the first mismatch; placedIndices must be at least as long as solutionOrder.
		for (int i = 0; i < owner.solutionOrder.length; ++i)
		{
			if (owner.solutionOrder[i] != owner.placedIndices[i]) {
				ok = false;
				break;
			}
		}
		
		
		if (ok) { SoundBank.soundD.play();
			owner.codeTile.reveal();
		}
		
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity item) {
		owner.inputEnabled = false;

		
	}
	
}
