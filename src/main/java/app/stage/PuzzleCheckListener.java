/*
 * Listener that calls onSolved on RotatingLockScene when its modifier finishes, if the entered
 * digits equal the solution; a mismatch or a start does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class PuzzleCheckListener implements IEntityModifier.IEntityModifierListener {
	public final RotatingLockScene stage;

	public PuzzleCheckListener(RotatingLockScene stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {

		// The answer is judged only once the animation has ended, not when the digit is entered.
		if (stage.solution.equals(stage.enteredDigits)) {
			stage.onSolved();
		}

	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}
}
