/*
 * A modifier listener whose start and finish callbacks only cast the item to IEntity and do
 * nothing else. Any item that is not an entity would make that cast throw ClassCastException.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * No-op modifier listener (IEntityModifier variant).
 */
public final class NoOpModifierListener2 implements IEntityModifier.IEntityModifierListener {
    @Override
    public final void onModifierStarted(IModifier modifier, Object item) {
        IEntity entity = (IEntity) item;
    }

    @Override
    public final void onModifierFinished(IModifier modifier, Object item) {
        IEntity entity = (IEntity) item;
    }
}
