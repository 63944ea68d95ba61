/*
 * Plays soundN when a sequence finishes its sub-modifier at index 3 and ignores sub-modifier
 * starts.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SubSequenceListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener {

    @Override
    public void onSubSequenceFinished(IModifier<IEntity> pSequenceModifier, IEntity pShape, int pIndex) {
        // Indices count from 0, so 3 is the fourth modifier in the sequence.
        if (pIndex == 3) {
            SoundBank.soundN.play();
        }
    }

    @Override
    public void onSubSequenceStarted(IModifier<IEntity> pSequenceModifier, IEntity pShape, int pIndex) {
    }
}
