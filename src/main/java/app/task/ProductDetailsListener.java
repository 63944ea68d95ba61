/*
 * Stores the product details from a Billing Library query in the shared holder, where
 * PurchaseTaskHandler looks up a product before starting a purchase. A failed or empty response
 * leaves any earlier list in place.
 */
package app.task;

import app.core.SharedHolder;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
  @Override
  public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
    // 0 is the Billing Library's OK response code.
    if (billingResult.getResponseCode() != 0) {
      return;
    }
    List<ProductDetails> details = result.getProductDetailsList();
    if (details == null || details.isEmpty()) {
      return;
    }
    // The holder is created lazily, with the same argument PurchaseTaskHandler uses.
    if (SharedHolder.instance == null) {
      SharedHolder.instance = new SharedHolder(13);
    }
    SharedHolder.instance.tertiary = details;
  }
}
