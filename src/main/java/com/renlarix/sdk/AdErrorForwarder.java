/*
 * Forwards an ad error and its config to the static handleAdError of one of four ad classes,
 * chosen by kind: 0 banner, 1 interstitial, 2 omni, and any other value rewarded. The target is
 * cast to the class that kind selects, so a target of another type makes onError throw
 * ClassCastException. This lets one callback class serve all four ad types.
 */
package com.renlarix.sdk;

import com.renlarix.sdk.config.ObservableConfig;
import com.renlarix.sdk.utils.AdErrorCallback;

public final class AdErrorForwarder implements AdErrorCallback {
    public final int kind;
    public final Object target;

    public AdErrorForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onError(AdError adError, ObservableConfig observableConfig) {
        switch (this.kind) {
            case 0:
                RenlaRixBannerAd.handleAdError((RenlaRixBannerAd) this.target, adError, observableConfig);
                return;
            case 1:
                RenlaRixInterstitialAd.handleAdError((RenlaRixInterstitialAd) this.target, adError, observableConfig);
                return;
            case 2:
                RenlaRixOmniAd.handleAdError((RenlaRixOmniAd) this.target, adError, observableConfig);
                return;
            default:
                RenlaRixRewardedAd.handleAdError((RenlaRixRewardedAd) this.target, adError, observableConfig);
                return;
        }
    }
}
