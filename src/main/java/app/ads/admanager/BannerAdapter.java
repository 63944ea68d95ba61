/*
 * Wraps an AdManagerAdView as an ad adapter. load creates a fresh view that fills its parent, sets
 * the unit id from config, a listener and the fixed size, then requests an ad built by
 * AdRequestFactory2 for variant 0, BidRequestBuilder for 1, or BidRequestBuilderAlt otherwise.
 * Load results return through an AdListenerAdapter carrying the same variant, which casts back to
 * this class and reports to the given TaggedDelegate. destroy releases the view and clears the
 * reference, so calling it again does nothing.
 */
package app.ads.admanager;

import ads.adapter.AdAdapter;
import ads.adapter.AdContext;
import ads.adapter.AdRequestConfig;

import android.content.Context;
import android.view.ViewGroup;

import app.adapter.TaggedDelegate;
import app.ads.bidding.BidRequestBuilder;
import app.ads.biddingalt.BidRequestBuilderAlt;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

public final class BannerAdapter extends AdAdapter
{
    public final int variant;
    /**
     * Null before the first load and after destroy.
     */
    public AdManagerAdView adView;
    public final AdSize adSize;

    /**
     * The size is fixed per adapter; AdAdapterFactory passes LEADERBOARD, MEDIUM_RECTANGLE or
     * BANNER, and i becomes the variant.
     */
    public BannerAdapter(AdContext adContext, AdsFormat adsFormat, AdRequestConfig adRequestConfig,
                  AdSize adSize,
                  int i)
    {
        super(adContext, adsFormat, adRequestConfig);
        this.variant = i;
        this.adSize = adSize;
    }

    @Override
    public final void destroy()
    {
        // The null check lets destroy run before load or twice without failing; all branches are
        // identical.
        switch (this.variant)
        {
            case 0:

                if (this.adView != null)
                {
                    this.adView.destroy();
                    this.adView = null;
                    return;
                }
                return;
            case 1:

                if (this.adView != null)
                {
                    this.adView.destroy();
                    this.adView = null;
                    return;
                }
                return;
            default:

                if (this.adView != null)
                {
                    this.adView.destroy();
                    this.adView = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void load(Context context, TaggedDelegate taggedDelegate)
    {
        switch (this.variant)
        {
            case 0:


                this.adView = new AdManagerAdView(context);
                // -1 is MATCH_PARENT, so the view fills its container in both directions.
                this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adView.setAdUnitId(this.config.adUnitId);
                // The listener receives this adapter as owner and the same variant, so its casts
                // to this class succeed.
                this.adView.setAdListener(new AdListenerAdapter(this, taggedDelegate, 0));
                this.adView.setAdSize(this.adSize);
                // The request is built from this adapter's format and config; the builder is the
                // only part that differs between variants.
                this.adView.loadAd(AdRequestFactory2.build(this.format, this.config));
                return;
            case 1:


                this.adView = new AdManagerAdView(context);
                this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adView.setAdUnitId(this.config.adUnitId);
                this.adView.setAdListener(new AdListenerAdapter(this, taggedDelegate, 1));
                this.adView.setAdSize(this.adSize);
                this.adView.loadAd(BidRequestBuilder.build(this.format, this.config));
                return;
            default:


                this.adView = new AdManagerAdView(context);
                this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.adView.setAdUnitId(this.config.adUnitId);
                this.adView.setAdListener(new AdListenerAdapter(this, taggedDelegate, 2));
                this.adView.setAdSize(this.adSize);
                this.adView.loadAd(BidRequestBuilderAlt.build(this.format, this.config));
                return;
        }
    }
}
