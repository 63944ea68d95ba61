/*
 * Declares one call that starts a purchase of a product type, taking a callback.
 */
package app.billing;

public interface PurchaseLauncher {

    void launchPurchase(ProductType productType, Runnable payloadCallback);
}
