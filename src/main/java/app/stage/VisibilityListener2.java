/*
 * Shows the owner's target while a modifier runs and hides it again when that modifier finishes,
 * so the target is visible only during that effect.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class VisibilityListener2 implements IEntityModifier.IEntityModifierListener {
 
	public final BlinkingSprite owner;

    public VisibilityListener2(BlinkingSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(
            IModifier<IEntity> modifier,
            IEntity entity) {
        owner.target.setVisible(true);
    }

    @Override
    public final void onModifierFinished(
            IModifier<IEntity> modifier,
            IEntity entity) {
        owner.target.setVisible(false);
    }
}
