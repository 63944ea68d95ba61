/*
 * Plays the motion sound whenever a modifier it is attached to starts. It overrides only the start
 * callback and inherits the others.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;
import app.touch.EmptyModifierListener;

public final class ModifierSoundListener extends EmptyModifierListener {

    @Override
    public final void onModifierStarted(IModifier pModifier, IEntity entity) {
        SoundBank.soundMotion.play();
    }
}
