/*
 * Makes the result panel's overlay visible as soon as the modifier it listens to starts, so the
 * overlay shows from the first frame of that animation.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class DoorShowListener extends EmptyModifierListener {
    public final ResultPanel resultPanel;

    public DoorShowListener(ResultPanel panel) {
        this.resultPanel = panel;
    }

    @Override
    public final void onModifierStarted(IModifier modifier, IEntity entity) {
        this.resultPanel.overlay.setVisible(true);
    }
}
