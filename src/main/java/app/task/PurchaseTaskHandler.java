/*
 * Starts a Play Billing purchase for the product whose ID matches the tip's label2, using the
 * product list that ProductDetailsListener cached in the shared holder. Nothing is launched unless
 * the activity's billing client is ready and that list contains the product. perform returns true
 * in every case, including when no flow starts or an exception is swallowed.
 */
package app.task;

import app.core.SharedHolder;
import app.screen.ScreenScale;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import tips.TimedTip;
import tips.Tip;

public final class PurchaseTaskHandler implements TaskHandler {

  /**
   * Holds the most recent tip passed to perform; it stays set after perform returns.
   */
  public TimedTip purchaseTask;

  @Override
  public final boolean perform(TaskTarget target, Tip tip) {
    ProductDetails targetProduct;
    // This cast runs before the try block, so a tip that is not a TimedTip throws out of perform
    // instead of being swallowed.
    purchaseTask = (TimedTip) tip;
    try {
      BillingClient client = ScreenScale.activity.billingClient;
      if (client == null || !client.isReady()) {
        return true;
      }

      if (SharedHolder.instance == null) {
        SharedHolder.instance = new SharedHolder(13);
      }

      String targetId = purchaseTask.label2;
      // The list is null until a product details query has succeeded.
      List<ProductDetails> products = (List<ProductDetails>) SharedHolder.instance.tertiary;
      targetProduct = null;

      // Linear search in which the first product whose ID equals targetId wins. A null targetId
      // matches nothing.
      if (products != null) {
        Iterator<ProductDetails> iterator = products.iterator();
        while (iterator.hasNext()) {
          ProductDetails product = iterator.next();
          if (product.getProductId().equals(targetId)) {
            targetProduct = product;
            break;
          }
        }
      }

      if (targetProduct == null) {
        return true;
      }

      ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList();
      // Each billing flow carries exactly one product.
      BillingFlowParams.ProductDetailsParams productParam = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(targetProduct).build();
      paramsList.add(productParam);

      client.launchBillingFlow(
          ScreenScale.activity,
          BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build());
    } catch (Exception unused) {
    }
    return true;
  }
}
