/*
 * Listens for a modifier to finish, then marks the owning KnockRingStage's ring as ready and plays
 * a sound; the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SolvedListener implements IEntityModifier.IEntityModifierListener {
	public final KnockRingStage owner;

	public SolvedListener(KnockRingStage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierStarted(IModifier modifier, IEntity entity) { }

	@Override
	public final void onModifierFinished(IModifier modifier, IEntity entity) {
		owner.ringReady = true;
		SoundBank.soundP.play();
	}
}
