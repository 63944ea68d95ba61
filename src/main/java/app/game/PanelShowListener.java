/*
 * Makes the result panel's badge sprite visible when the modifier it listens to starts; other
 * modifier callbacks keep the base class's behaviour.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class PanelShowListener extends EmptyModifierListener {
    public final ResultPanel resultPanel;

    public PanelShowListener(ResultPanel panel) {
        this.resultPanel = panel;
    }

    @Override
    public final void onModifierStarted(IModifier modifier, IEntity entity) {
        this.resultPanel.badgeSprite.setVisible(true);
    }
}
