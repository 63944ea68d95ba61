/*
 * Gives code that must pass a modifier listener a no-op one; SubSequenceListener uses it for the
 * opened-label fade, whose start and finish then trigger nothing.
 */
package game.achievement;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

// Listener that does nothing when its modifier starts or finishes.
public final class SilentModifierListener implements IEntityModifier.IEntityModifierListener {

    @Override
    public final void onModifierFinished(IModifier<IEntity> ignored, IEntity entity) {}

    @Override
    public final void onModifierStarted(IModifier<IEntity> ignored, IEntity entity) {}
}
