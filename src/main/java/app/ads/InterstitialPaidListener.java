/*
 * Forwards each interstitial paid event as a DispatchTask of kind 4, posted to its adapter so the
 * converted revenue gets reported.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialPaidListener implements OnPaidEventListener
{
    public final InterstitialAdapter adapter;

    public InterstitialPaidListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPaidEvent(AdValue value)
    {
        DispatchTask task = new DispatchTask(4, this, value);
        this.adapter.post(task);
    }
}
