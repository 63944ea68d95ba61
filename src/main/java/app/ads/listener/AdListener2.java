/*
 * Declares the callbacks for an ad's life: load, load or show failure, start, impression, click,
 * close, dismiss, expiry, reward and broken creative. Each callback gets the ad as a plain Object.
 */
package app.ads.listener;

import ad.model.AdError2;
import model.CallbackHolder;
import model.PhaseEvent;

public interface AdListener2 {
    void onAdClicked(Object obj);

    void onAdClosed(Object obj);

    void onAdDismissed(Object obj);

    void onAdExpired(Object obj);

    void onAdFailedToLoad(Object obj, AdError2 adError2);

    void onAdFailedToShow(Object obj, AdError2 adError2);

    void onAdImpression(Object obj);

    void onAdLoaded(Object obj);

    void onAdReward(Object obj, PhaseEvent phaseEvent);

    void onAdStarted(Object obj);

    void onAdBrokenCreative(Object obj, CallbackHolder callbackHolder);
}
