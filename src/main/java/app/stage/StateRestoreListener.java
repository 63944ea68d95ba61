/*
 * Modifier listener for a SlidingPuzzleScene2. When the modifier finishes, it writes the value
 * given at construction into the scene's columnIndex and clears its moving flag.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class StateRestoreListener extends EmptyModifierListener {
    public final SlidingPuzzleScene2 stateTarget;
    public final int stateValue;

    public StateRestoreListener(SlidingPuzzleScene2 target, int value) {
        this.stateTarget = target;
        this.stateValue = value;
    }

    @Override
    public final void onModifierFinished(IModifier modifier, IEntity entity) {
        SlidingPuzzleScene2 scene2 = this.stateTarget;
        scene2.columnIndex = this.stateValue;
        scene2.moving = false;
    }
}
