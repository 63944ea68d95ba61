// Stand-in for an interstitial ad service (no ad network is reachable here): it never has an ad
// loaded, so showing one does nothing.
package adservice;

import android.app.Activity;

public final class Interstitial {
    private Interstitial() {
    }

    public static boolean isLoaded() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
