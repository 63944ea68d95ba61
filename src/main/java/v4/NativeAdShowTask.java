/*
 * Runnable that forwards a LevelPlay native ad and its AdInfo to one of two static
 * LevelPlayNativeAd calls, chosen by actionType.
 */
package v4;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdShowTask
implements Runnable {
    public final AdInfo adInfo;
    public final int actionType;
    public final LevelPlayNativeAd nativeAd;

    public NativeAdShowTask(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int actionType) {
        this.actionType = actionType;
        this.nativeAd = levelPlayNativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // actionType 0 has an empty case that exits the switch into the d call, and every other
        // value, such as 1, takes the default f call.
        switch (this.actionType) {
            default: {
                LevelPlayNativeAd.f(this.nativeAd, this.adInfo);
                return;
            }
            case 0:
        }
        LevelPlayNativeAd.d(this.nativeAd, this.adInfo);
    }
}
