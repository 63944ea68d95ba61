/*
 * Plays soundN when the sub-modifier at index 3 of a sequence finishes; other indices and every
 * start do nothing.
 */
package app.stage;

import app.sound.SoundBank;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SubSequenceSoundListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener {

    @Override
    public final void onSubSequenceFinished(IModifier modifier, Object obj, int index)
    {
        final IEntity entity = (IEntity) obj;

        // Indices count from zero, so this is the fourth part, and a sequence with fewer than four
        // parts never plays the sound.
        if (index == 3)
            SoundBank.soundN.play();

    }

    public SubSequenceSoundListener() {
    }

    @Override
    public final void onSubSequenceStarted(IModifier modifier, Object obj, int index)
    {
        final IEntity entity = (IEntity) obj;
    }

}
