/*
 * When the modifier it is registered on finishes, resets the owning SlidingPuzzleScene2's moving
 * flag to false; it keeps no other state.
 */
package app.stage;

import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public final class ClearFlagModifierListener extends EmptyModifierListener {
	public final SlidingPuzzleScene2 owner;
	
	public ClearFlagModifierListener(final SlidingPuzzleScene2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity pItem) {
		owner.moving = false;
	}	
}
