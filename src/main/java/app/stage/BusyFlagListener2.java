/*
 * Modifier listener that sets the owning scene's leftActive flag to false while an entity modifier
 * runs and back to true when it finishes, so the scene can tell whether that animation is still in
 * progress.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class BusyFlagListener2 implements IEntityModifier.IEntityModifierListener {
    public final CorkSlideScene owner;

    public BusyFlagListener2(CorkSlideScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.owner.leftActive = false;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        this.owner.leftActive = true;
    }
}
