package com.velnenix.escapeaction.gdpr;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Listener for received advertising info
 */
public interface AdvertisingInfoListener {
    /**
     * Handle received {@link AdvertisingIdClient.Info} data
     * @param info {@link AdvertisingIdClient.Info}
     */
    void onInfoReceived(final AdvertisingIdClient.Info info);

}
