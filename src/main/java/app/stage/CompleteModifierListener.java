/*
 * Modifier listener for a SocketStage. When the modifier finishes, it plays the success sound and
 * sets stage.key.state to 1. The start callback is empty, so only completion has an effect.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class CompleteModifierListener implements IEntityModifier.IEntityModifierListener {
    public final SocketStage stage;

    public CompleteModifierListener(SocketStage stage) {
        this.stage = stage;
    }

    @Override
    public final void onModifierFinished(IModifier pModifier, IEntity pItem) {
        SoundBank.success.play();
        stage.key.state = 1;
    }

    @Override
    public final void onModifierStarted(IModifier pModifier, IEntity pItem) {

    }
}
