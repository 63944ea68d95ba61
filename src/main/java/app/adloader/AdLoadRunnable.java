/*
 * Runnable that hands one loader to the rewarded, banner or interstitial loader class, chosen by
 * loaderType.
 */
package app.adloader;

import com.ironsource.zb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadRunnable implements Runnable {
    public final zb loader;
    public final int loaderType;

    public AdLoadRunnable(zb loader, int loaderType) {
        this.loaderType = loaderType;
        this.loader = loader;
    }

    @Override
    public final void run() {
        int type = this.loaderType;
        // 0 selects rewarded and 1 selects banner. Any other value, including a negative one,
        // selects interstitial.
        switch (type) {
            case 0:
                RewardedAdLoader.b(this.loader);
                break;
            case 1:
                BannerAdLoader.b(this.loader);
                break;
            default:
                InterstitialAdLoader.b(this.loader);
                break;
        }

    }
}
