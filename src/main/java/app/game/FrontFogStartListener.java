/*
 * Modifier listener that shows the fog transition's black background when the background's fade-in
 * modifier starts, not when the transition is built.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class FrontFogStartListener extends EmptyModifierListener {
    public final FogTransitionEntity fogTransition;

    public FrontFogStartListener(FogTransitionEntity fte) {
        this.fogTransition = fte;
    }

    @Override public final void onModifierStarted(IModifier modifier, IEntity entity) {
        this.fogTransition.background.setVisible(true);
    }
}
