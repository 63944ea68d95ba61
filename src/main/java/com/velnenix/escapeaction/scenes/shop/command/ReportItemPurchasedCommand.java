/*
 * Builds the analytics event for an in-game item. The category is "Item Purchased", the action is
 * the analyticsHashmap entry for the goods id, and the label is inherited.
 */
package com.velnenix.escapeaction.scenes.shop.command;

public class ReportItemPurchasedCommand extends ReportPurchasedCommand {

    @Override
    protected String getEventCategory() throws Exception {
        return "Item Purchased";
    }

    @Override
    protected String getEventAction() throws Exception {
        return analyticsHashmap.get(goods.getId());
    }

}
