/*
 * Tracks flip animations in GhostScene2: while one runs, animating is set and revealing is
 * blocked. When it ends, animating clears. Only when lastIndex equals hopCount is revealing
 * re-enabled and a half-second delay started on the ghost; when the delay ends,
 * ModifierActionListener2 runs with code 13.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.game.ModifierActionListener2;

public final class FlipFinishListener implements IEntityModifier.IEntityModifierListener {
	public final GhostScene2 owner;

	public FlipFinishListener(GhostScene2 owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
		owner.animating = true;
		owner.canReveal = false;
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
		if (owner.lastIndex == owner.hopCount) {
			owner.canReveal = true;
			owner.ghost.registerEntityModifier(new DelayModifier(.5f, new ModifierActionListener2(this, 13)));
		}
		owner.animating = false;
	}
}
