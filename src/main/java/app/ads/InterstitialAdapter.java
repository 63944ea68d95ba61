/*
 * Adapts a Google Ad Manager interstitial to the fullscreen ad pipeline of OwlRotationListener.
 * load starts an asynchronous request whose outcome goes to an InterstitialLoadCallback, and
 * DispatchTask kinds 2 and 3 deliver it on to the Block callback. show displays the ad held in
 * interstitialAd and attaches a FullScreenCallback for that display. If no ad is held, show
 * reports a failure instead. release clears the ad's callbacks and drops the reference, so a later
 * show fails until an ad is held again.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import ad.errors.AdError2;
import ad.tasks.Block;
import ad.tasks.Cup;
import ad.tasks.FullscreenAdContext;
import ad.tasks.ItemRemoval;
import ad.tasks.OwlRotationListener;

import app.activity.AdActivityProvider;
import app.adapter.TaggedDelegate;
import app.ads.admanager.InterstitialLoadCallback;
import app.fullscreen.FullScreenCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class InterstitialAdapter extends OwlRotationListener
{
    /**
     * While this field is null, show reports an error instead of displaying anything.
     */
    public AdManagerInterstitialAd interstitialAd;

    @Override
    public final void release()
    {
        // Calling release before load, or twice, does nothing.
        if (this.interstitialAd != null)
        {
            // Both callbacks are cleared before the reference is dropped, so the old ad no longer
            // reaches this adapter's listeners.
            this.interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public final void load(Context context, Block callback)
    {
        // Results arrive later on InterstitialLoadCallback. DispatchTask cases 2 and 3 cast that
        // callback's adapter to InterstitialAdapter.
        AdManagerInterstitialAd.load(context, this.adUnit.getAdUnitId(), AdRequestParams.buildRequest(this.adUnit), new InterstitialLoadCallback(this, callback, 4));
    }

    @Override
    public final void show(Activity activity, ItemRemoval callback)
    {
        if (this.interstitialAd != null)
        {
            // Each show attaches a new FullScreenCallback wrapping the given callback.
            this.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(callback, 1));
            this.interstitialAd.show(activity);
        }
        else
        {
            // The show callback must be a Cup here, or the cast below throws ClassCastException.
            AdError2 error = AdError2.withMessage("Internal GAM interstitial object is null or not loaded");
            ((Cup) callback).onShowFailed(error);
        }
    }

    public InterstitialAdapter(AdActivityProvider adActivityProvider, FullscreenAdContext adTask, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, TaggedDelegate taggedDelegate)
    {
        super(adActivityProvider, adTask, adsFormat, adUnit, taggedDelegate);
    }
}
