/*
 * Builds the analytics event for a coin purchase. The category is "Gold Purchased", the action is
 * the coin count as a float string (500 coins gives "500.0"), and the label is the sender's
 * destination, then " - ", then the order id.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;

public class ReportGoldPurchasedCommand extends ReportPurchasedCommand {
    private String orderId;

    public ReportGoldPurchasedCommand(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected String getEventCategory() throws Exception {
        return "Gold Purchased";
    }

    @Override
    protected String getEventAction() throws Exception {
        // The goods must be a CoinsGoods, and execute must have run first so that goods is set.
        return Float.toString(((CoinsGoods) goods).getCoins());
    }

    @Override
    protected String getEventLabel() {
        return super.getEventLabel() + " - " + orderId;
    }
}
