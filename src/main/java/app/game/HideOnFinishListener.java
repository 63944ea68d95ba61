/*
 * Modifier listener that forwards the finished event to the chained listener and then hides the
 * panel, so the chained work runs while the panel is still visible.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class HideOnFinishListener extends EmptyModifierListener {
    public final ResultPanel hideTarget;
    public final ModifierActionListener2 chained;

    public HideOnFinishListener(ResultPanel hideTarget, ModifierActionListener2 chained) {
        this.hideTarget = hideTarget;
        this.chained = chained;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        this.chained.onModifierFinished(iModifier, iEntity);
        ResultPanel panel = this.hideTarget;
        panel.setVisible(false);
    }
}
