/*
 * Services the shop commands call on the screen making a purchase: checking affordability, adding
 * or removing money, showing purchased items, help or hints, and naming the analytics destination.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;

public interface IPurchaseCallBack {

    void updateMoney(float earned);
    boolean isCanBuy(Goods goods);

    void takeMoney(float money);

    void showAsPurchased(int ID);
    void showHelp(int ID);
    void showHint(int ID);

    String getAnalyticsDestination();
}
