/*
 * Loads, shows and releases a Google Ad Manager rewarded ad through the shared adapter base, in
 * the same pattern as the interstitial adapter. load picks one of three request builders by
 * variant and passes a RewardedLoadCallback, which stores the loaded ad in the public ad field and
 * marks the adapter loaded. show attaches a FullScreenCallbackAdapter and displays the ad with a
 * reward listener, and destroy detaches the callback and clears the field. A show before a
 * successful load, or after destroy, reports a show failure.
 */
package app.ads.admanager;

import ads.adapter.AdContext;
import ads.adapter.AdRequestConfig;
import ads.adapter.BaseAdAdapter;
import ads.adapter.BannerEventForwarder;
import ads.adapter.AdEventForwarder;

import altbidrequest.BidRequestBuilderAlt;
import app.adapter.TaggedDelegate;
import bidrequest.BidRequestBuilder;
import dg.AdCallbackHandler;
import errors.AdError2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdsFormat;

public final class RewardedAdapter extends BaseAdAdapter {
    // Selects which ad request builder and callback flavour are used.
    public final int variant;
    /**
     * Set by RewardedLoadCallback for callback variants 0 to 2; it is null before a load finishes
     * and after destroy.
     */
    public RewardedAd ad;

    public RewardedAdapter(final AdContext adContext, final AdsFormat adsFormat, final AdRequestConfig adRequestConfig, final int variant) {
        super(adContext, adsFormat, adRequestConfig);
        this.variant = variant;
    }

    @Override
    public void destroy() {
        // Each variant detaches the full-screen callback before dropping the reference; nothing
        // happens when no ad is held.
        switch (this.variant) {
            case 0: {
                final RewardedAd ad = this.ad;
                if (ad != null) {
                    ad.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                return;
            }
            case 1: {
                final RewardedAd ad2 = this.ad;
                if (ad2 != null) {
                    ad2.setFullScreenContentCallback(null);
                    this.ad = null;
                }
                return;
            }
            default: {
                final RewardedAd ad3 = this.ad;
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
        // Builder choice matches the interstitial adapter: 0 uses AdRequestFactory2, 1 uses
        // BidRequestBuilder and anything else uses BidRequestBuilderAlt with callback variant 2.
        // The call returns before the ad arrives.
        switch (this.variant) {
            case 0: {
                final AdRequestConfig config = this.requestConfig;
                RewardedAd.load(context, config.adUnitId, AdRequestFactory2.build(this.adsFormat, config), new RewardedLoadCallback(this, adCallback, 0));
                return;
            }
            case 1: {
                final AdRequestConfig config = this.requestConfig;
                RewardedAd.load(context, config.adUnitId, BidRequestBuilder.build(this.adsFormat, config), new RewardedLoadCallback(this, adCallback, 1));
                return;
            }
            default: {
                final AdRequestConfig config = this.requestConfig;
                RewardedAd.load(context, config.adUnitId, BidRequestBuilderAlt.build(this.adsFormat, config), new RewardedLoadCallback(this, adCallback, 2));
                return;
            }
        }
    }

    @Override
    public void show(final Activity activity, final BannerEventForwarder adCallback) {
        switch (this.variant) {
            case 0: {
                final RewardedAd ad = this.ad;
                if (ad != null) {
                    // Attaching the callback first lets the forwarder receive the show, dismiss
                    // and failure events of this display.
                    ad.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 0));
                    // The second argument to RewardedAd.show is the listener told when the user
                    // earns the reward; each variant supplies a different listener object.
                    this.ad.show(activity, new io.sentry.hints.j_2(8));
                    return;
                }
                // With no ad to show, the forwarder must also be an AdEventForwarder to receive
                // the failure, or the cast throws.
                final AdError2 error = AdError2.fromMessage("InternalGAM rewarded object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
            case 1: {
                final RewardedAd ad2 = this.ad;
                if (ad2 != null) {
                    ad2.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 1));
                    this.ad.show(activity, new com.facebook.a_2(28));
                    return;
                }
                final AdError2 error = AdError2.fromMessage("InternalGAM rewarded object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
            default: {
                final RewardedAd ad3 = this.ad;
                if (ad3 != null) {
                    ad3.setFullScreenContentCallback(new FullScreenCallbackAdapter(adCallback, 2));
                    this.ad.show(activity, new AdCallbackHandler(1));
                    return;
                }
                final AdError2 error = AdError2.fromMessage("InternalGAM rewarded object is null or not loaded");
                ((AdEventForwarder) adCallback).onAdShowFailed(error);
                return;
            }
        }
    }
}
