/*
 * Base for forwarders that pass click, show-failure and shown events straight to the AdCallback
 * given at construction. These methods are final, so subclasses cannot change them.
 */
package ads.adapter;

import app.ads.admanager.AdCallback;

import core.AdError2;

public abstract class AdEventForwarder implements AdEventListener {
    public final AdCallback adListener;

    public AdEventForwarder(AdCallback adListener) {
        this.adListener = adListener;
    }

    public final void onAdClicked() {
        this.adListener.onAdClicked();
    }

    public final void onAdShowFailed(AdError2 adError) {
        this.adListener.onAdShowFailed(adError);
    }

    public final void onAdShown() {
        this.adListener.onAdShown();
    }
}
