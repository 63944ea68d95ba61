/*
 * Watches a sequence modifier on the lock owner: when sub-step index 3 (the fourth, counting from
 * zero) finishes, it plays the completion sound and marks the owner's key as unlocked.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SubSequenceListener3 implements SequenceEntityModifier.ISubSequenceShapeModifierListener {
  
	public final LockScene owner;

    public SubSequenceListener3(LockScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubSequenceStarted(
            IModifier<IEntity> modifier, IEntity entity, int index) {
    }

    @Override
    public final void onSubSequenceFinished(
            IModifier<IEntity> modifier,
            IEntity entity,
            int index) {
        // Only index 3 finishing has any effect; the start callback and the other steps do
        // nothing.
        if (index == 3) {
            SoundBank.completeSound.play();
            owner.keyUnlocked = true;
        }
    }
}
