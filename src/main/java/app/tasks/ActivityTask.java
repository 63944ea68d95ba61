/*
 * Runs one of four activity-level jobs on MainActivity, chosen by the action code given at
 * construction: code 0 shows a rewarded ad if one is loaded, 1 opens the market, 2 starts the
 * in-app review request, and any other code shows an interstitial. When no interstitial is ready
 * or showing fails, it clears MainActivity.sessionActive instead, the same flag AdBillingListener
 * clears when an interstitial closes or fails to show.
 */
package app.tasks;

import com.appodeal.ads.Appodeal;
import com.velnenix.escapeaction.MainActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.bridge.SdkBridgeCallback;

public final class ActivityTask implements Runnable {
    public final MainActivity activity;
    public final int action;

    public ActivityTask(MainActivity source, int action) {
        this.action = action;
        this.activity = source;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // No else branch: if no rewarded ad is loaded, or the ad SDK throws, this code
                // does nothing.
                try {
                    // 128 is Appodeal's rewarded video ad type
                    if (Appodeal.isLoaded(128)) {
                        Appodeal.show(activity, 128);
                    }
                } catch (Exception e) {
                }
                return;
            case 1:
                activity.openMarket();
                return;
            case 2: {
                MainActivity act = activity;
                ReviewManager manager = ReviewManagerFactory.create(act);
                // The review request completes asynchronously; its result is handled by
                // SdkBridgeCallback, built with code 5 and given both the activity and the
                // manager.
                manager.requestReviewFlow().addOnCompleteListener(new SdkBridgeCallback(5, act, manager));
                return;
            }
            // Every code other than 0, 1 and 2 lands here, for example 3 or -1.
            default: {
                MainActivity act = activity;
                try {
                    // 3 is Appodeal's interstitial ad type
                    if (Appodeal.isLoaded(3)) {
                        Appodeal.show(act, 3);
                    } else {
                        MainActivity.sessionActive = false;
                    }
                } catch (Exception e) {
                    MainActivity.sessionActive = false;
                }
                return;
            }
        }
    }
}
