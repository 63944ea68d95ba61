/*
 * Listener for WheelScene2 that turns the scene's input off while a modifier runs. When the
 * modifier finishes, it turns input back on and fades out the door if enteredCode contains
 * pattern, so the check runs once after each animation ends.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SequenceFinishListener implements
		IEntityModifier.IEntityModifierListener {

    public final WheelScene2 owner;

    public SequenceFinishListener(final WheelScene2 owner) {
        this.owner = owner;
    }
    @Override
    public final void onModifierFinished(IModifier modifier, IEntity entity) {
        owner.inputEnabled = true;
        if(owner.enteredCode.contains(owner.pattern))
            owner.fadeOutDoor();
    }

    @Override
    public final void onModifierStarted(IModifier modifier, IEntity entity) {
        owner.inputEnabled = false;
    }
}
