package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** The StepSequenceListener sets the owner's flags when the sequence starts
 * its second step and clears them after its last step.
 */
public final class StepSequenceListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener {

	public final CounterLightsScene owner;

	public StepSequenceListener(CounterLightsScene owner) {
		this.owner = owner;
	}

	@Override
	public void onSubSequenceStarted(IModifier pSubSequenceModifier, IEntity pItem, int pModifer) {
		// Index 1 is the sequence's second step. The flag is not set while a reset is pending.
		if (pModifer == 1 && !owner.reset) {
			owner.active = true;
		}
	}

	@Override
	public void onSubSequenceFinished(IModifier pSubSequenceModifier, IEntity pItem, int pModifer) {
		// Index 24, the 25th step, is treated as the last. Finishing it clears all three flags
		// together.
		if (pModifer == 24) {
			owner.active = false;
			owner.reset = false;
			owner.stepBusy = false;
		}
	}
}
