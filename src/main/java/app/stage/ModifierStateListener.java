/*
 * Listener that plays the shared slide sound each time the entity modifier it is registered on
 * finishes; the start callback does nothing.
 */
package app.stage;

import app.sound.SoundBank;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierStateListener implements IEntityModifier.IEntityModifierListener {
	
    @Override
    public final void onModifierFinished(final IModifier<IEntity> pModifier,
    final IEntity pItem) {
        SoundBank.slideSound.play();

    }

    @Override
    public final void onModifierStarted(final IModifier<IEntity> pModifier,
    final IEntity pItem) {

    }
}
