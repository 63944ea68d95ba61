/*
 * Listener for the front fog's slide. Its start makes the front fog visible, and its finish is
 * forwarded to the given ModifierActionListener2, which is how the end of the reveal reaches the
 * caller.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class RevealEndListener extends EmptyModifierListener {
    public final FogTransitionEntity fogTransition;
    public final ModifierActionListener2 listener;

    public RevealEndListener(FogTransitionEntity fte, ModifierActionListener2 mal) {
        this.fogTransition = fte;
        this.listener = mal;
    }

    @Override public final void onModifierFinished(IModifier modifier, IEntity entity) {
        this.listener.onModifierFinished(modifier, entity);
    }

    @Override public final void onModifierStarted(IModifier modifier, IEntity entity) {
        this.fogTransition.frontFog.setVisible(true);
    }
}
