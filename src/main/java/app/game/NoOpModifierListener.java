/*
 * Modifier listener whose finish callbacks do nothing, for modifiers that need a listener object
 * but no reaction when they end.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class NoOpModifierListener extends EmptyModifierListener {

    @Override
    public final void onModifierFinished(IModifier m, IEntity e)
    {
        // no-op
    }


    @Override
    public final void onModifierFinished(IModifier modifier, Object pItem)
    {
        IEntity entity = (IEntity)pItem;
    }
}
