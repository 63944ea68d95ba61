/*
 * Ends a rock level: each time a watched modifier finishes, the owner's door fades out if its
 * placedCount has reached its rockCount.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierEndListener2 implements IEntityModifier.IEntityModifierListener {
    
	public final RockPuzzleScene owner;

    public ModifierEndListener2(RockPuzzleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public final void onModifierFinished(
            IModifier<IEntity> modifier,
            IEntity entity) {
        // The check runs on every finish, so the door fades only once the last rock's animation
        // ends.
        if (owner.placedCount == owner.rockCount) {
            owner.fadeOutDoor();
        }
    }
}
