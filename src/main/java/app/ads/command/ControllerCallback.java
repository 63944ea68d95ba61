/*
 * Callback an AdsState reports to: onReady when ready, onFailed with an AdError2.
 */
package app.ads.command;

import ad.model.AdError2;

public interface ControllerCallback {
    void onFailed(AdsState adsState, AdError2 adError2);

    void onReady(AdsState adsState);
}
