package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only store for the billing stand-in. It records the SKU of each purchase flow and each
 * consumed purchase token; when paid, each flow ends with a purchase of its SKU.
 */
public final class TestStore implements BillingClient.Store {

    public final List<String> flows = new ArrayList<>();
    public final List<String> consumed = new ArrayList<>();
    private final boolean paid;

    private TestStore(boolean paid) {
        this.paid = paid;
    }

    /** Plugs this store into the billing stand-in and returns it. */
    public static TestStore install(boolean paid) {
        TestStore store = new TestStore(paid);
        BillingClient.store = store;
        return store;
    }

    /** Puts the stand-in back to its own unpaid store. */
    public static void uninstall() {
        BillingClient.store = skuDetails -> null;
    }

    @Override
    public Purchase purchase(SkuDetails skuDetails) {
        flows.add(skuDetails.getSku());
        if (!paid) {
            return null;
        }
        try {
            return new Purchase("{\"orderId\":\"GPA.0001\",\"productId\":\"" + skuDetails.getSku()
                    + "\",\"purchaseToken\":\"token-" + skuDetails.getSku() + "\",\"purchaseState\":0}", "");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void consume(String purchaseToken) {
        consumed.add(purchaseToken);
    }
}
