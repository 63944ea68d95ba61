/*
 * Locks and unlocks one ItemCodeStage's input around a sequence modifier. Starting sub-sequence 0
 * clears the stage's inputEnabled flag and finishing sub-sequence 2 sets it again, so input stays
 * off from the start of step 0 to the end of step 2. Other indices leave the flag as it is.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** Calls on subsequence start/finish to lock/unlock user
input at opportune times  */
public final class SubSequenceFlagListener2 implements SequenceEntityModifier.ISubSequenceShapeModifierListener 
{
	public final ItemCodeStage owner;

	public SubSequenceFlagListener2(final ItemCodeStage owner) 
	{
		this.owner = owner;
	}

	@Override public final void onSubSequenceFinished(final IModifier<IEntity> pSequenceShapeModifier, final IEntity pShape, final int pSubSequenceIndex) 
	{
		if (pSubSequenceIndex == 2)
			owner.inputEnabled = true;
	}

	@Override public final void onSubSequenceStarted(final IModifier<IEntity> pSequenceShapeModifier, final IEntity pShape, 	final int pSubSequenceIndex) 
	{
		if (pSubSequenceIndex == 0)
			owner.inputEnabled = false;
	}
}
