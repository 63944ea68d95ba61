/*
 * Entity modifier listener whose start and finish callbacks do nothing, for use where a listener
 * must be passed but no reaction to the modifier is needed.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class NoOpModifierListener implements IEntityModifier.IEntityModifierListener {
    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem) {
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
    }
}
