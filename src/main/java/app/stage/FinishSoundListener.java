package app.stage;

import app.sound.SoundBank;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Plays soundD once each time the modifier it is attached to finishes. Starting does nothing.
 */
public final class FinishSoundListener implements IEntityModifier.IEntityModifierListener {

    @Override
    public final void onModifierFinished(IModifier modifier, Object obj)
    {
        final IEntity entity = (IEntity) obj;
        SoundBank.soundD.play();
    }

    @Override
    public final void onModifierStarted(IModifier modifier, Object obj)
    {
        final IEntity entity = (IEntity) obj;
    }

    public FinishSoundListener() {
    }
}
