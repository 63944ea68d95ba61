/*
 * Forwards each banner paid event as a DispatchTask of kind 1, posted to the adapter that turns it
 * into revenue.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class BannerPaidListener implements OnPaidEventListener
{
    public final BannerAdapter adapter;

    public BannerPaidListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPaidEvent(AdValue value)
    {
        DispatchTask task = new DispatchTask(1, this, value);
        this.adapter.post(task);
    }
}
