/*
 * Loads, shows and releases a Google Ad Manager interstitial for the shared ad adapter base. load
 * builds a request with one of three builders, picked by variant, and passes an
 * InterstitialLoadCallback; on success that callback stores the ad in the public ad field and
 * marks the adapter loaded. show attaches a FullScreenCallbackAdapter and displays the stored ad,
 * and destroy detaches the callback and clears the field. The ad field is the state these calls
 * share, so load must finish before show, and a show after destroy reports a show failure instead
 * of displaying.
 */
package app.ads.admanager;

import ads.adapter.AdContext;
import ads.adapter.AdEventForwarder;
import ads.adapter.AdRequestConfig;
import ads.adapter.BannerEventForwarder;
import ads.adapter.BaseAdAdapter;

import altbidrequest.BidRequestBuilderAlt;
import app.adapter.TaggedDelegate;
import bidrequest.BidRequestBuilder;
import errors.AdError2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.AdsFormat;

public final class InterstitialAdapter extends BaseAdAdapter {
    // Selects which ad request builder and callback flavour are used.
    public final int variant;
    /**
     * Null until InterstitialLoadCallback.onAdLoaded sets it for callback variants 0 to 2; show
     * reads it and destroy resets it to null.
     */
    public AdManagerInterstitialAd ad;

    public InterstitialAdapter(final AdContext adContext, final AdsFormat adsFormat, final AdRequestConfig adRequestConfig, final int variant) {
        super(adContext, adsFormat, adRequestConfig);
        this.variant = variant;
    }

    @Override
    public void destroy() {
        // Every variant releases the ad the same way. It first detaches the full-screen callback
        // so the forwarder gets no further events, then drops the reference. With no ad loaded,
        // nothing happens.
        switch (this.variant) {
            case 0: {
                final AdManagerInterstitialAd ad = this.ad;
                if (ad != null) {
                    ad.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                return;
            }
            case 1: {
                final AdManagerInterstitialAd ad2 = this.ad;
                if (ad2 != null) {
                    ad2.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                return;
            }
            default: {
                final AdManagerInterstitialAd ad3 = this.ad;
                if (ad3 != null) {
                    ad3.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                return;
            }
        }
    }

    @Override
    public void load(final Context context, final TaggedDelegate adCallback) {
        // Variant 0 uses AdRequestFactory2, 1 uses BidRequestBuilder and any other value uses
        // BidRequestBuilderAlt, with callback variant 0, 1 or 2 to match. For example, variant 7
        // loads through the alternate builder with callback variant 2. The load is asynchronous
        // and returns before the ad is stored.
        switch (this.variant) {
            case 0: {
                final AdRequestConfig config = this.requestConfig;
                AdManagerInterstitialAd.load(context, config.adUnitId, AdRequestFactory2.build(this.adsFormat, config), new InterstitialLoadCallback(this, adCallback, 0));
                return;
            }
            case 1: {
                final AdRequestConfig config = this.requestConfig;
                AdManagerInterstitialAd.load(context, config.adUnitId, BidRequestBuilder.build(this.adsFormat, config), new InterstitialLoadCallback(this, adCallback, 1));
                return;
            }
            default: {
                final AdRequestConfig config = this.requestConfig;
                AdManagerInterstitialAd.load(context, config.adUnitId, BidRequestBuilderAlt.build(this.adsFormat, config), new InterstitialLoadCallback(this, adCallback, 2));
                return;
            }
        }
    }

    @Override
    public void show(final Activity activity, final BannerEventForwarder adCallback) {
        switch (this.variant) {
            case 0: {
                final AdManagerInterstitialAd ad = this.ad;
                if (ad != null) {
                    // The callback is attached before show so the forwarder receives the
                    // full-screen events of this display.
                    ad.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 0));
                    this.ad.show(activity);
                    return;
                }
                // Without a loaded ad, the failure goes to the forwarder, which must also be an
                // AdEventForwarder or the cast throws ClassCastException.
                final AdError2 error = AdError2.fromMessage("InternalGAM interstitial object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
            case 1: {
                final AdManagerInterstitialAd ad2 = this.ad;
                if (ad2 != null) {
                    ad2.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 1));
                    this.ad.show(activity);
                    return;
                }
                final AdError2 error = AdError2.fromMessage("InternalGAM interstitial object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
            default: {
                final AdManagerInterstitialAd ad3 = this.ad;
                if (ad3 != null) {
                    // Callback variant 2 covers every variant other than 0 and 1, as in load.
                    ad3.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 2));
                    this.ad.show(activity);
                    return;
                }
                final AdError2 error = AdError2.fromMessage("InternalGAM interstitial object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
        }
    }
}
