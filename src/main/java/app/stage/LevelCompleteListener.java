/*
 * A modifier listener that plays the completion sound when the modifier it is attached to
 * finishes. Start events do nothing.
 */
package app.stage;

import app.sound.SoundBank;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class LevelCompleteListener implements IEntityModifier.IEntityModifierListener {
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		SoundBank.completeSound.play();
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
	}
}
