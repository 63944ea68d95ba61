/*
 * Moves the owner's hotPrimus into phase 1 when sub-sequence index 1 of a SequenceEntityModifier
 * finishes; other indices and sub-sequence starts do nothing.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SubSequenceListener2 implements SequenceEntityModifier.ISubSequenceShapeModifierListener {
    public final SocketStage owner;

    public SubSequenceListener2(SocketStage socketStage) {
        this.owner = socketStage;
    }

    @Override
    public void onSubSequenceFinished(IModifier iModifier, Object obj, int i) {
        if (i == 1) {
            this.owner.hotPrimus.phase = 1;
        }
    }

    @Override
    public void onSubSequenceStarted(IModifier iModifier, Object obj, int i) {
    }
}
