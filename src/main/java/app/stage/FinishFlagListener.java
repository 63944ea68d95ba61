/*
 * Modifier listener that sets the owning KeyBucketScene's keyReady flag when the watched modifier
 * finishes. The other callbacks come from EmptyModifierListener.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class FinishFlagListener extends EmptyModifierListener {
    public final KeyBucketScene owner;

    public FinishFlagListener(KeyBucketScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> item, IEntity sprite) {
        owner.keyReady = true;
    }
}
