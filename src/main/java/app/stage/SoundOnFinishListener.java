/*
 * A modifier listener that plays the success sound when the modifier it watches finishes; it
 * ignores the start.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SoundOnFinishListener implements IEntityModifier.IEntityModifierListener
{
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
	{
		SoundBank.successSound.play();
	}
	
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}
}
