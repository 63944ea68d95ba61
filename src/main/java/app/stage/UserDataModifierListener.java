/*
 * Marks a NumberSprite while an entity modifier runs: its user data is set to true when the
 * modifier starts and back to false when it finishes, so the flag reads true only during that run.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.NumberSprite;
import app.touch.EmptyModifierListener;

public final class UserDataModifierListener extends EmptyModifierListener {
    public final NumberSprite owner;

    public UserDataModifierListener(NumberSprite owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier,
            IEntity pItem) {
        owner.setUserData(true);
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
        owner.setUserData(false);
    }
}
