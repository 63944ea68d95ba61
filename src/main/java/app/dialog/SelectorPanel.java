/*
 * Holds the widgets of a tabbed selector and switches between tabs. The tile at position i pairs
 * with the tip overlay at the same position in sliders. selectIndex highlights one pair and hides
 * the rest, and setAllVisible shows or hides the whole group at once.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;

import app.text.DraggableSprite;
import app.text.NumberSprite;

import app.coins.CoinsPanel;
import app.game.LevelScene;
import app.media.bridge.RoleDelegate;
import tips.TipOverlay;

public final class SelectorPanel {
    public DraggableSprite background;
    public DraggableSprite caption;
    public TextPanel label;
    public ArrayList tiles;
    public ArrayList sliders;
    public CoinsPanel panel;
    public Rectangle frame;
    public RoleDelegate tileController;
    public LevelScene owner;

    public final void selectIndex(int index) {
        // With no sliders there is nothing to select, so only the label is hidden and the tiles
        // keep their current frames.
        if (sliders.isEmpty()) {
            label.setVisible(false);
            return;
        }
        // The loop runs over tiles but also indexes sliders, so sliders must hold at least as many
        // entries as tiles. index must also be a valid slider position.
        for (int i = 0; i < tiles.size(); i++) {
            if (i == index) {
                ((NumberSprite) tiles.get(i)).setCurrentTileIndex(1);
                ((TipOverlay) sliders.get(i)).setVisible(true);
            } else {
                ((NumberSprite) tiles.get(i)).setCurrentTileIndex(0);
                ((TipOverlay) sliders.get(i)).setVisible(false);
            }
        }

        float value = ((TipOverlay) sliders.get(index)).currentTip.getValue();
        int valueInt = (int) value;
        // Whole values print without a decimal point: 5.0 becomes "5", while 2.5 stays "2.5".
        if (valueInt == value) {
            ((ChangeableText) label.label).setText(Integer.toString(valueInt));
        } else {
            ((ChangeableText) label.label).setText(Float.toString(value));
        }

        // The numeric label shows only when the selected overlay reports nothing enabled.
        if (((TipOverlay) sliders.get(index)).isAnyEnabled()) {
            label.setVisible(false);
        } else {
            label.setVisible(true);
        }
    }

    public final void setAllVisible(boolean visible) {
        frame.setVisible(visible);
        label.setVisible(visible);
        for (Iterator<TipOverlay> iter = sliders.iterator(); iter.hasNext(); ) {
            iter.next().setVisible(visible);
        }
        for (Iterator<NumberSprite> iter = tiles.iterator(); iter.hasNext(); ) {
            iter.next().setVisible(visible);
        }

        caption.setVisible(visible);
        panel.setVisible(visible);
        background.setVisible(visible);
    }
}
