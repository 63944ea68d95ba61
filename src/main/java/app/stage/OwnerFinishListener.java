/*
 * A modifier listener that sets the owning ball-tube scene's ballFalling flag when its modifier
 * finishes. Nothing happens when the modifier starts.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class OwnerFinishListener implements IEntityModifier.IEntityModifierListener {
	public final BallTubeScene owner;

	public OwnerFinishListener(final BallTubeScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.ballFalling = true;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
	}
}
