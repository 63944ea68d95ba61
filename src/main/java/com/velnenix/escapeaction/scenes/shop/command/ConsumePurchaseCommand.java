/*
 * Completes a real-money coin purchase through the Google Play Billing library. execute(sender)
 * consumes a purchase that is in the PURCHASED state asynchronously, and onConsumeResponse then
 * credits it. execute(sender, sku) credits directly without billing. Both set the shared sender
 * field before update reads it. update finds the CoinsGoods for the SKU in the MainShopModel
 * singleton, grants ad-free status when that goods is flagged for it, adds the coins and reports
 * the order.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.velnenix.escapeaction.scenes.shop.MainShopModel;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.scenes.shop.utils.PurchaseInfo;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class ConsumePurchaseCommand implements ConsumeResponseListener {
    private Purchase mPurchase;
    private IPurchaseCallBack sender;
    private BillingClient mHelper;

    public ConsumePurchaseCommand(BillingClient mHelper, Purchase purchase) {
        this.mHelper = mHelper;
        mPurchase = purchase;
    }

    /**
     * The sender is stored before anything else because onConsumeResponse uses it later. A
     * purchase in any other state, such as PENDING, is skipped. Any exception raised while
     * building or sending the request is swallowed.
     */
    public void execute(IPurchaseCallBack sender) {
        this.sender = sender;
        try {
            if (mPurchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(mPurchase.getPurchaseToken())
                            .build();

            Log.i("MYDATA", "onPurchasesUpdated TOKEN received");
            // Passing this makes onConsumeResponse the listener for the consume result.
            mHelper.consumeAsync(consumeParams, this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Credits the SKU at once without consuming anything. The report receives the fixed order id
     * "test".
     */
    public void execute(IPurchaseCallBack sender, String sku) {
        this.sender = sender;
        update(sku, "test");
    }

    /**
     * An SKU with no matching CoinsGoods is ignored. A failure while reporting happens after the
     * coins are added, and it is caught.
     */
    private void update(String sku, String orderId) {
        CoinsGoods coinsGoods = MainShopModel.getInstance().getCoinsGoodBySku(sku);
        if (coinsGoods != null) {
            PurchaseInfo.setPurchaseData(sku);
            SoundsEnum.BUY_COINS.play();
            if (coinsGoods.isAdFree()) {
                Constants.isADFree = true;
                Saver.saveADFree();
            }
            sender.updateMoney(coinsGoods.getCoins());
            try {
                ReportPurchasedCommand reportPurchased = new ReportGoldPurchasedCommand(orderId);
                reportPurchased.execute(sender, coinsGoods);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        // Response code 0 is BillingResponseCode.OK. Only the first SKU of the purchase is
        // credited.
        if (billingResult.getResponseCode() == 0
                && mPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            update(mPurchase.getSkus().get(0), mPurchase.getOrderId());
        }
    }
}
