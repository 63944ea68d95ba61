/*
 * Concrete forwarder that relays the base events to a plain AdCallback.
 */
package ads.adapter;

import app.ads.admanager.AdCallback;

public final class ForwarderAdapter extends AdEventForwarder {
    public ForwarderAdapter(AdCallback adListener) {
        super(adListener);
    }
}
