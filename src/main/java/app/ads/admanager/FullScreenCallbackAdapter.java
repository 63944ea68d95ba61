/*
 * Forwards Google Mobile Ads full-screen content events to an AdEventForwarder. Clicks pass
 * straight through, impressions are reported as shown, show failures become an AdError2 of kind
 * showFailed, and dismissal becomes two calls on the forwarder's adListener. In every method the
 * three variant branches do the same thing. The callback is declared as a BannerEventForwarder,
 * but each method casts it to AdEventForwarder, so it must be one at runtime or a
 * ClassCastException follows.
 */
package app.ads.admanager;

import ads.adapter.AdEventForwarder;
import ads.adapter.BannerEventForwarder;

import app.callbacks.FullScreenListener;
import app.errors.AdError2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.n1_2;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback
{
    /**
     * Selects a branch in each callback, though all branches currently behave alike.
     */
    public final int variant;
    public final BannerEventForwarder callback;

    /**
     * The forwarder passed here receives every event this callback reports.
     */
    public FullScreenCallbackAdapter(BannerEventForwarder callback, int i)
    {
        super();
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked()
    {
        switch (this.variant)
        {
            case 0:


                ((AdEventForwarder) this.callback).onAdClicked();
                return;
            case 1:


                ((AdEventForwarder) this.callback).onAdClicked();
                return;
            default:


                ((AdEventForwarder) this.callback).onAdClicked();
                return;
        }
    }

    /**
     * Calls b and then a on the forwarder's adListener in that order; the double cast requires
     * that listener to be an n1_2.
     */
    @Override
    public final void onAdDismissedFullScreenContent()
    {
        switch (this.variant)
        {
            case 0:


                AdEventForwarder forwarder = (AdEventForwarder) this.callback;
                ((n1_2) (FullScreenListener) forwarder.adListener).b();
                ((n1_2) (FullScreenListener) forwarder.adListener).a();
                return;
            case 1:


                AdEventForwarder forwarder2 = (AdEventForwarder) this.callback;
                ((n1_2) (FullScreenListener) forwarder2.adListener).b();
                ((n1_2) (FullScreenListener) forwarder2.adListener).a();
                return;
            default:


                AdEventForwarder forwarder3 = (AdEventForwarder) this.callback;
                ((n1_2) (FullScreenListener) forwarder3.adListener).b();
                ((n1_2) (FullScreenListener) forwarder3.adListener).a();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        switch (this.variant)
        {
            case 0:


                // Keeps the SDK's numeric code and message; the showFailed kind separates these
                // errors from the loadFailed ones built in AdListenerAdapter.
                AdError2 adError2 = new AdError2(AdError2.showFailed, adError.getCode(),
                        adError.getMessage());
                ((AdEventForwarder) this.callback).onAdShowFailed(adError2);
                return;
            case 1:


                AdError2 adError22 = new AdError2(AdError2.showFailed, adError.getCode(),
                        adError.getMessage());
                ((AdEventForwarder) this.callback).onAdShowFailed(adError22);
                return;
            default:


                AdError2 adError23 = new AdError2(AdError2.showFailed, adError.getCode(),
                        adError.getMessage());
                ((AdEventForwarder) this.callback).onAdShowFailed(adError23);
                return;
        }
    }

    /**
     * The SDK impression is reported as shown, the same mapping AdListenerAdapter uses for
     * banners.
     */
    @Override
    public final void onAdImpression()
    {
        switch (this.variant)
        {
            case 0:


                ((AdEventForwarder) this.callback).onAdShown();
                return;
            case 1:


                ((AdEventForwarder) this.callback).onAdShown();
                return;
            default:


                ((AdEventForwarder) this.callback).onAdShown();
                return;
        }
    }
}
