/*
 * Modifier listener that passes each finished-modifier event to the chained listener before it
 * touches the held panel. The chained call therefore runs even when the panel reference is null.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class ChainedModifierListener extends EmptyModifierListener {
    public final ResultPanel hideTarget;
    public final ModifierActionListener2 chained;

    public ChainedModifierListener(ResultPanel hideTarget, ModifierActionListener2 chained) {
        this.hideTarget = hideTarget;
        this.chained = chained;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        this.chained.onModifierFinished(iModifier, iEntity);
        // Only a null check on the panel; it stays visible
        this.hideTarget.getClass();
    }
}
