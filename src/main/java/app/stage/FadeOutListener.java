/*
 * Modifier listener for a RisingSprite. Starting the modifier clears its landed flag. Finishing it
 * sets alpha to 0, moves the sprite back to its startY height at the same x, and hides its icon.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FadeOutListener implements IEntityModifier.IEntityModifierListener {
    public final RisingSprite owner;

    public FadeOutListener(RisingSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.owner.landed = false;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        RisingSprite rs = this.owner;
        rs.setAlpha(0.0f);
        rs.setPosition(rs.getX(), rs.startY);
        rs.icon.setVisible(false);
    }
}
