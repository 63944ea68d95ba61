/*
 * Buys one kind of goods for a sender. PurchaseCommandHashmap selects the command by goods class.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;

public interface IPurchaseCommand {
    boolean onPurchaseAction(IPurchaseCallBack sender, Goods goods);
}
