/*
 * Adapts a Google Ad Manager banner view to the ad pipeline that Http2Connection defines. The
 * adapter is built with a fixed size. load creates a fresh AdManagerAdView, wires its load
 * listener and paid-event listener, and starts the request. getAdView then hands that view to
 * callers. release detaches the paid listener and destroys the view. adView is the only state
 * shared between these calls, and it is null before the first load and after release.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ad.tasks.AdContext;
import ad.tasks.Block;
import ad.tasks.Http2Connection;

import app.activity.AdActivityProvider;
import app.adapter.TaggedDelegate;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import app.ads.admanager.AdListenerAdapter;

public final class BannerAdapter extends Http2Connection
{
    /**
     * Holds the view from the latest load call. It is null before loading and again after release.
     */
    public AdManagerAdView adView;
    public final AdSize adSize;

    public BannerAdapter(AdActivityProvider adActivityProvider, AdContext adContext, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, TaggedDelegate taggedDelegate, AdSize adSize)
    {
        super(adActivityProvider, adContext, adsFormat, adUnit, taggedDelegate);
        // The size is fixed for this adapter and is applied to every view that load builds.
        this.adSize = adSize;
    }

    @Override
    public final void release()
    {
        // Calling release before any load, or a second time, does nothing because the field is
        // null by then.
        if (this.adView != null)
        {
            // The paid listener is removed before destroy, so no later paid event can post revenue
            // for this adapter through BannerPaidListener.
            this.adView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void load(Context context, Block callback)
    {
        this.adView = new AdManagerAdView(context);
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the banner fills its parent
        // in both directions.
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adView.setAdUnitId(this.adUnit.getAdUnitId());
        // DispatchTask kind 0 handles failures from this listener type and casts its adapter to
        // BannerAdapter.
        this.adView.setAdListener(new AdListenerAdapter(this, callback, 4));
        this.adView.setOnPaidEventListener(new BannerPaidListener(this));
        // Google Mobile Ads needs the size and unit id set before loadAd, so this order must stay.
        this.adView.setAdSize(this.adSize);
        this.adView.loadAd(AdRequestParams.buildRequest(this.adUnit));
    }

    @Override
    public final AdManagerAdView getAdView()
    {
        // Returns null until load has run, and again after release.
        return this.adView;
    }
}
