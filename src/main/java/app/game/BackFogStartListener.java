/*
 * Modifier listener that shows the fog transition's back fog layer when its modifier starts, so
 * the layer stays hidden until its slide begins.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class BackFogStartListener extends EmptyModifierListener {
    public final FogTransitionEntity fogTransition;

    public BackFogStartListener(FogTransitionEntity fte) {
        this.fogTransition = fte;
    }

    @Override public final void onModifierStarted(IModifier modifier, IEntity entity) {
        this.fogTransition.backFog.setVisible(true);
    }
}
