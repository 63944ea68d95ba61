/*
 * Holds an item's key and selection flag; the constructor always sets isInventoryItem to false.
 */
package com.velnenix.escapeaction.vo;

public class ItemData {
    public int key;
    public boolean isSelected;
    public boolean isInventoryItem;

    public ItemData(int key, boolean isSelected_) {
        this.key = key;
        this.isSelected = isSelected_;
        isInventoryItem = false;
    }
}
