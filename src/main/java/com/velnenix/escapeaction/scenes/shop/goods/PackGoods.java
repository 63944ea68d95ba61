/*
 * Shop goods whose purchased flag is both kept in memory and written through Saver, keyed by kind,
 * with a label and a pack item id as plain public fields.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.utils.Saver;

public abstract class PackGoods extends Goods {
    public String label;
    public int idOfPackItems;

    /**
     * Final, so every pack subclass persists each purchase change; kind is read at call time, so a
     * value reassigned after construction is the one saved.
     */
    @Override
    public final void setPurchased(boolean enabled) {
        this.enabled = enabled;
        int kind = this.kind;
        // The key is "shopGoods" plus kind, so kind 7 is stored as "shopGoods7".
        Saver.savePurchase(kind, enabled);
    }

    public int getIdOfPackItems() {
        return this.idOfPackItems;
    }

    public String getLabel() {
        return this.label;
    }

    public PackGoods(int type) {
        super(type);
    }
}
