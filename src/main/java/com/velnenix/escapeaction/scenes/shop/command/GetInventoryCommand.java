/*
 * Fetches store details for six fixed coin product IDs from Google Play Billing and gives them to
 * the MainShopModel singleton. execute sends one asynchronous INAPP query. When the response
 * succeeds, the listener stores each returned SkuDetails in a map keyed by its SKU and passes that
 * map to the model.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velnenix.escapeaction.scenes.shop.MainShopModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetInventoryCommand {
    private BillingClient mBillingClient;

    /**
     * The map lives across calls. A later query overwrites entries with the same SKU and keeps
     * entries that were not returned. The model receives this same map reference each time.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

    private IPurchaseCallBack sender;
    /**
     * These are the only product IDs queried. Any product not listed here never gets details.
     */
    private ArrayList<String> listOfProducts = new ArrayList<String>() {{
        add("com.velnenix.escapeaction.newcoins1");
        add("com.velnenix.escapeaction.newcoins2");
        add("com.velnenix.escapeaction.newcoins3");
        add("com.velnenix.escapeaction.newcoins4");
        add("com.velnenix.escapeaction.newcoins5");
        add("com.velnenix.escapeaction.newcoins6");
    }};

    public GetInventoryCommand(BillingClient mBillingClient) {
        this.mBillingClient = mBillingClient;
    }

    public void execute(IPurchaseCallBack sender) {
        this.sender = sender;
        try {
            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(listOfProducts);
            skuDetailsParamsBuilder.setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // 0 is BillingResponseCode.OK. For any other code, the map and the model stay
                    // as they were.
                    if (billingResult.getResponseCode() == 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        }
                        MainShopModel.getInstance().setSkuDetailsMap(mSkuDetailsMap);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
