/*
 * Stores six untyped values and implements two callback interfaces, casting the values differently
 * for each. a(Map) passes them, with the map, to the listener cast to com.my.target.v.a_2.
 * onCollected passes them to BidMachineTrackingObject.sendTrackEvent with the collected map added
 * last. Only the method that matches how the object was built can run; the other one's casts throw
 * ClassCastException.
 */
package io.bidmachine;

import android.content.Context;

import com.my.target.d6_2;
import com.my.target.h6_2;

import java.util.Map;

import errors.AdError2;

public final class TrackingCallback implements AdResponseCacheParamsCollector.Callback, d6_2.a_2 {

    /**
     * The field names follow a(Map); in onCollected, slotId holds the event type, adsType the ads
     * type, placement the request params, context the error and config the extra map.
     */
    public final Object listener;
    public final Object slotId;
    public final Object adsType;
    public final Object placement;
    public final Object context;
    public final Object config;

    public TrackingCallback(Object listener, Object slotId, Object adsType, Object placement, Object context, Object config) {
        this.listener = listener;
        this.slotId = slotId;
        this.adsType = adsType;
        this.placement = placement;
        this.context = context;
        this.config = config;
    }

    @Override
    public void a(Map map) {
        ((com.my.target.v.a_2) this.listener)
                .a(
                        (String) this.slotId,
                        (com.my.target.j_2) this.adsType,
                        (h6_2) this.placement,
                        (Context) this.context,
                        (com.my.target.v.b_2) this.config,
                        map);
    }

    @Override
    public void onCollected(Map map) {
        BidMachineTrackingObject.sendTrackEvent(
                (BidMachineTrackingObject) this.listener,
                (TrackEventType) this.slotId,
                (AdsType) this.adsType,
                (AdRequestParams) this.placement,
                (AdError2) this.context,
                (Map) this.config,
                map);
    }
}
