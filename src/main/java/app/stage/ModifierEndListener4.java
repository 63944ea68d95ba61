/*
 * Plays soundN whenever an entity modifier carrying this listener finishes; the start callback
 * does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

final public class ModifierEndListener4 implements IEntityModifier.IEntityModifierListener {
	@Override
	public final void onModifierStarted(IModifier modifier, IEntity entity) {}

	@Override
	public final void onModifierFinished(IModifier modifier, IEntity entity) {
		SoundBank.soundN.play();
	}
}
