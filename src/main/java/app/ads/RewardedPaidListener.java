/*
 * Forwards each rewarded paid event as a DispatchTask of kind 7, posted to its AltRewardedAdapter
 * so the converted revenue gets reported.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidListener implements OnPaidEventListener
{
    public final AltRewardedAdapter adapter;

    public RewardedPaidListener(AltRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPaidEvent(AdValue value)
    {
        DispatchTask task = new DispatchTask(7, this, value);
        this.adapter.post(task);
    }
}
