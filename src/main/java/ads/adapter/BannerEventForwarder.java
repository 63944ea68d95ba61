/*
 * Banner forwarder built from an ExtendedAdCallback. It relays the base class events unchanged to
 * that callback.
 */
package ads.adapter;

import app.ads.admanager.ExtendedAdCallback;
import app.ads.admanager.MediationParams;

public final class BannerEventForwarder extends AdEventForwarder implements AdEventListener {
    public BannerEventForwarder(ExtendedAdCallback adListener, MediationParams params) {
        super(adListener);
    }
}
