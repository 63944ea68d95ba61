/*
 * Calls advance on its owner each time a sub-modifier in a sequence finishes, so the owner steps
 * forward once per completed step; the start of a step is ignored.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SequenceOwnerListener implements
		SequenceEntityModifier.ISubSequenceShapeModifierListener {
	public final CycleDigitBox owner;

	public SequenceOwnerListener(CycleDigitBox owner) {
		this.owner = owner;
	}

	@Override
	public final void onSubSequenceFinished(IModifier<IEntity> pSequenceEntityModifier,
			IEntity pShape, int pIndex) {
		owner.advance();
	}

	@Override
	public final void onSubSequenceStarted(IModifier<IEntity> pSequenceEntityModifier,
			IEntity pShape, int pIndex) {
	}
}
