/*
 * Listens to a sequence modifier and plays the shatter sound when the sub-modifier at index 3
 * finishes; other indexes and all start events do nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SubSequenceCounter implements SequenceEntityModifier.ISubSequenceShapeModifierListener
{
	@Override
	public final void onSubSequenceFinished(IModifier<IEntity> arg0, IEntity arg1, int subSequence)
	{
		if (subSequence == 3) SoundBank.shatter.play();
	}

	@Override
	public final void onSubSequenceStarted(IModifier<IEntity> arg0, IEntity arg1, int arg2)
	{
		return;
	}
}
