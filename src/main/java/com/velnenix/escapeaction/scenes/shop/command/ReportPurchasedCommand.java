package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.utils.AnalyticsHashmap;

public class ReportPurchasedCommand {
    protected static AnalyticsHashmap analyticsHashmap = new AnalyticsHashmap();
    private IPurchaseCallBack sender;
    protected Goods goods;


    // Stores the purchased goods and the sender used to build the event
    public void execute(IPurchaseCallBack sender, Goods goods) throws Exception {
        this.goods = goods;
        this.sender = sender;
    }

    // Place event category here. For example 'BUTTON CLICKED'
    protected String getEventCategory() throws Exception {
        throw new Exception("Specify Category for event");
    }

    // Place event action here. For example button name
    protected String getEventAction() throws Exception {
        throw new Exception("Specify Action for event");
    }

    // For passing destination label
    protected String getEventLabel() {
        return sender.getAnalyticsDestination();
    }
}
