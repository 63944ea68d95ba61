/*
 * Starts a real-money coin purchase. It looks up the SkuDetails for the goods' SKU in
 * MainShopModel, sets the sender as the default context's purchase callback, and launches the
 * billing flow through that context's billing helper. No coins are credited here.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.android.billingclient.api.BillingFlowParams;
import com.velnenix.escapeaction.scenes.shop.MainShopModel;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.vo.Constants;

public class PurchaseCoinsCommand implements IPurchaseCommand {
    private IPurchaseCallBack sender;

    private CoinsGoods coinsGoods;

    @Override
    public boolean onPurchaseAction(IPurchaseCallBack sender, Goods goods) {
        this.coinsGoods = (CoinsGoods) goods;
        this.sender = sender;

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(MainShopModel.getInstance().getSkuDetailsBySku(coinsGoods.getSku()))
                    .build();

            // The callback is set before launching, so it is already in place when the flow
            // reports back.
            Constants.defaultContext.setPurchaseCallBack(sender);
            Constants.defaultContext.getIABHelper().launchBillingFlow(Constants.defaultContext, flowParams);
        } catch (Exception e) {
        }
        // Returns true even if building or launching the flow threw, because those exceptions are
        // caught above.
        return true;
    }
}
