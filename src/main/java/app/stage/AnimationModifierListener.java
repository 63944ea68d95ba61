/*
 * Ties a lizard sprite's looping animation to an entity modifier on a LizardCellStage. When the
 * modifier starts, the sprite loops two 100 ms frames and owner.canMove turns false. When it
 * finishes, the animation stops and canMove turns true again.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class AnimationModifierListener implements IEntityModifier.IEntityModifierListener {
    public final LizardCellStage owner;

    public AnimationModifierListener(LizardCellStage owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierFinished(IModifier pModifier, IEntity pItem) {
        owner.lizardSprite.stopAnimation();
        owner.canMove = true;
    }

    @Override
    public final void onModifierStarted(IModifier pModifier, IEntity pItem) {
        owner.lizardSprite.animate(new long[]{100L, 100L}, true);
        owner.canMove = false;
    }
}
