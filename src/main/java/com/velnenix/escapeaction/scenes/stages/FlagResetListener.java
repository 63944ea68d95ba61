package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Clears the animating flag on the MovePath's owner when the modifier finishes. Start does nothing.
 */
public final class FlagResetListener implements IEntityModifier.IEntityModifierListener {
    public final MovePath owner;

    public FlagResetListener(MovePath movePath) {
        this.owner = movePath;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity obj) {
        this.owner.owner.animating = false;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity obj) {
    }
}
