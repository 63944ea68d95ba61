/*
 * Modifier listener that sets the owning RollingSphereScene's armed flag once the modifier it is
 * attached to finishes. The flag is not touched while the modifier runs, and the start callback
 * does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagOnFinishListener3 implements IEntityModifier.IEntityModifierListener {
    public final RollingSphereScene owner;

    public FlagOnFinishListener3(RollingSphereScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> paramIModifier,
                                   IEntity sprite) {
        owner.armed = true;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }
}
