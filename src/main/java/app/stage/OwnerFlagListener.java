package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class OwnerFlagListener implements IEntityModifier.IEntityModifierListener {
	public final PieceSelectStage owner;
	
	public OwnerFlagListener(final PieceSelectStage owner) {
		this.owner = owner;
	}
	
	/**
	 * moveEnabled is false for the whole run of the watched modifier and becomes true again when
	 * it ends.
	 */
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.moveEnabled = true;
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
		this.owner.moveEnabled = false;
	}
}
