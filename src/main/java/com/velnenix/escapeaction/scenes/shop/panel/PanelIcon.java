/*
 * An empty entity at the origin that only carries a z-index.
 */
package com.velnenix.escapeaction.scenes.shop.panel;

import org.anddev.andengine.entity.Entity;

public class PanelIcon extends Entity {

    public PanelIcon(int zIndex) {
        super(0,0);
        this.setZIndex(zIndex);
    }
}
