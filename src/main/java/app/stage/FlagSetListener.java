/*
 * Tracks whether a modifier is running on the owning RotatingPanelScene: idle turns false when the
 * modifier starts and true again when it finishes, so the scene can tell when the animation is
 * over.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagSetListener implements IEntityModifier.IEntityModifierListener {
    public final RotatingPanelScene owner;

    public FlagSetListener(RotatingPanelScene rotatingPanelScene) {
        this.owner = rotatingPanelScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity obj) {
        this.owner.idle = true;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity obj) {
        this.owner.idle = false;
    }
}
