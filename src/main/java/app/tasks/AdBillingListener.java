/*
 * Receives Appodeal interstitial and rewarded-video callbacks and Play Billing connection events
 * for MainActivity. When billing setup reports code 0, the library's OK code, it asks for details
 * of six in-app products, and ProductDetailsListener receives the answer. Ad events update shared
 * static state: an interstitial being shown sets ScreenScale.adState and counts toward
 * adShownCount, and a close or show failure clears MainActivity.sessionActive. A closed rewarded
 * video stamps MainActivity.launchTime and queues follow-up work on the engine update thread. Load
 * and show failures are recorded as analytics events.
 */
package app.tasks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.velnenix.escapeaction.MainActivity;

import java.util.ArrayList;

import app.adapter.TaskRunnable;
import app.anr.DelayedTask;
import app.core.ScreenScale;
import app.task.ProductDetailsListener;
import app.task.TaskTarget;

public final class AdBillingListener implements InterstitialCallbacks, RewardedVideoCallbacks, BillingClientStateListener {
    public final MainActivity activity;

    public AdBillingListener(MainActivity source) {
        this.activity = source;
    }

    /**
     * Accepts a TaskTarget but keeps only the activity, so both constructors build the same
     * listener.
     */
    public AdBillingListener(MainActivity source, TaskTarget target) {
        this.activity = source;
    }

    /**
     * Disconnection is only logged; nothing here starts a new connection.
     */
    @Override public void onBillingServiceDisconnected() {
        Log.i("MYDATA", "onBillingServiceDisconnected");
    }

    @Override public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == 0) {
            BillingClient client = activity.billingClient;
            ProductDetailsListener listener = new ProductDetailsListener();
            String[] ids = {"com.velnenix.escapeaction.newcoins1", "com.velnenix.escapeaction.newcoins2", "com.velnenix.escapeaction.newcoins3", "com.velnenix.escapeaction.newcoins4", "com.velnenix.escapeaction.newcoins5", "com.velnenix.escapeaction.newcoins6"};
            // Products are requested only when the activity already has a client and it reports
            // isReady; exceptions from building or sending the query are swallowed.
            if (client != null && client.isReady()) {
                try {
                    ArrayList<Product> products = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        String id = ids[i];
                        // Each id is requested as type "inapp", the library's one-time product
                        // type.
                        products.add(Product.newBuilder().setProductId(id).setProductType("inapp").build());
                    }
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                    client.queryProductDetailsAsync(params, listener);
                } catch (Exception e) {
                }
            }
        }
        // Logged for every result, including failed setups that skipped the query.
        Log.i("MYDATA", "startConnection code = " + result.getResponseCode());
    }

    @Override public void onInterstitialClosed() {
        MainActivity.sessionActive = false;
    }
    @Override public void onInterstitialExpired() {}
    @Override public void onInterstitialLoaded(boolean precache) {
    }
    @Override public void onInterstitialFailedToLoad() {
        activity.analytics.logEvent("ad_interstitial_load_failed", null);
    }
    @Override public void onInterstitialShown() {
        // Each interstitial shown adds one to adShownCount, for example 2 becomes 3 on the third
        // show.
        ScreenScale.adState = 2;
        ScreenScale.adShownCount++;
    }
    @Override public void onInterstitialShowFailed() {
        MainActivity.sessionActive = false;
        activity.analytics.logEvent("ad_interstitial_show_failed", null);
    }
    @Override public void onInterstitialClicked() {}

    @Override public void onRewardedVideoExpired() {}
    @Override public void onRewardedVideoClicked() {}

    @Override public void onRewardedVideoClosed(boolean finished) {
        // Runs whether or not the video was watched to the end; the count below only grows when
        // the finished flag is set.
        MainActivity.launchTime = System.currentTimeMillis();
        if (finished) {
            // The new count is written back to the game state and saved under "numberOfShakes",
            // for example 4 becomes 5 in both places; apply writes to disk asynchronously.
            int count = activity.gameState.data.shakeCount + 1;
            activity.gameState.data.shakeCount = count;
            SharedPreferences.Editor editor = com.facebook.appevents.g.b.edit();
            editor.putInt("numberOfShakes", count);
            editor.apply();
        }
        // Queued on every close, finished or not, and only after the count has been saved.
        ScreenScale.engine.runOnUpdateThread(new TaskRunnable(this, 9));
    }

    @Override public void onRewardedVideoFinished(double amount, String currency) {}
    @Override public void onRewardedVideoLoaded(boolean precache) {
        // SceneTask(3) reaches that class's default branch, which calls showLayer on the current
        // scene if it is a BaseScreen.
        ScreenScale.engine.runOnUpdateThread(new SceneTask(3));
    }
    @Override public void onRewardedVideoFailedToLoad() {
        activity.analytics.logEvent("ad_rewarded_load_failed", null);
        // Posts DelayedTask code 17 to the main thread 30 seconds (30000 ms) after a load failure.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(17), 30000L);
    }
    @Override public void onRewardedVideoShowFailed() {
        activity.analytics.logEvent("ad_rewarded_show_failed", null);
    }
    @Override public void onRewardedVideoShown() {}
}
