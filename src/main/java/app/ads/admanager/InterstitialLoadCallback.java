/*
 * Receives the result of an asynchronous Ad Manager interstitial load and routes it to the adapter
 * that started it, chosen by variant. Variants 0 to 2 come from InterstitialAdapter.load, where
 * the listener is that adapter and the target its TaggedDelegate. For these, success stores the
 * ad, marks the adapter loaded and calls onAdLoaded, while failure calls signal on the delegate.
 * Variant 3 serves the Unity adapter, 4 serves AltInterstitialAdapter and any other value serves
 * the third-party adapter. For those, the listener gets the ad or error through its dispatch
 * method, and the target is not read.
 */
package app.ads.admanager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import app.adapter.TaggedDelegate;
import app.ads.AltInterstitialAdapter;
import app.ads.DispatchTask;
import app.ads.InterstitialPaidListener;
import errors.AdError2;
import io.bidmachine.ExpirationHandler;
import third.ThirdInterstitialAdapter;
import third.ThirdInterstitialPaidListener;
import unity.UnityInterstitialAdapter;
import unity.UnityInterstitialPaidListener;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    // Selects which adapter type the listener is and how results are reported.
    public final int variant;
    /**
     * Each callback casts this to a concrete adapter type per variant, so a listener of the wrong
     * type for its variant throws ClassCastException.
     */
    public final ExpirationHandler.Listener listener;
    /**
     * Read only for variants 0 to 2, where it must be a TaggedDelegate.
     */
    public final Object target;

    public InterstitialLoadCallback(final ExpirationHandler.Listener listener, final Object target, final int variant) {
        super();
        this.variant = variant;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // For variants 0 to 2, the error code and message are copied into an AdError2 and the
        // delegate is signalled. The other variants pass the raw LoadAdError on through the
        // adapter's dispatch.
        switch (this.variant) {
            case 0: {
                final AdError2 adError = new AdError2(AdError2.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                final TaggedDelegate taggedDelegate = (TaggedDelegate)this.target;
                taggedDelegate.signal();
                return;
            }
            case 1: {
                final AdError2 adError2 = new AdError2(AdError2.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                final TaggedDelegate taggedDelegate2 = (TaggedDelegate)this.target;
                taggedDelegate2.signal();
                return;
            }
            case 2: {
                final AdError2 adError3 = new AdError2(AdError2.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                final TaggedDelegate taggedDelegate3 = (TaggedDelegate)this.target;
                taggedDelegate3.signal();
                return;
            }
            case 3: {
                final UnityInterstitialAdapter unityInterstitialAdapter = (UnityInterstitialAdapter)this.listener;
                // The Unity adapter gets a task holding this callback and the error, handed to its
                // dispatch rather than handled inline.
                unityInterstitialAdapter.dispatch(new com.unity3d.services.ads.a_2(24, this, loadAdError));
                return;
            }
            case 4: {
                final AltInterstitialAdapter altInterstitialAdapter = (AltInterstitialAdapter)this.listener;
                altInterstitialAdapter.dispatch(new DispatchTask(2, this, loadAdError));
                return;
            }
            default: {
                // Any variant other than 0 to 4, negative ones included, is treated as the
                // third-party adapter.
                final ThirdInterstitialAdapter thirdInterstitialAdapter = (ThirdInterstitialAdapter)this.listener;
                thirdInterstitialAdapter.dispatch(new io.sentry.cache.f(12, this, loadAdError));
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(final Object o) {
        // The SDK delivers the loaded ad as an Object, so each branch casts it to
        // AdManagerInterstitialAd.
        switch (this.variant) {
            case 0: {
                final AdManagerInterstitialAd adManagerInterstitialAd = (AdManagerInterstitialAd)o;
                final InterstitialAdapter interstitialAdapter = (InterstitialAdapter)this.listener;
                // The ad is stored before markLoaded and the delegate's onAdLoaded, so a show
                // started from onAdLoaded already finds it.
                interstitialAdapter.ad = adManagerInterstitialAd;
                interstitialAdapter.markLoaded();
                final TaggedDelegate taggedDelegate = (TaggedDelegate)this.target;
                taggedDelegate.onAdLoaded();
                return;
            }
            case 1: {
                final AdManagerInterstitialAd adManagerInterstitialAd2 = (AdManagerInterstitialAd)o;
                final InterstitialAdapter interstitialAdapter2 = (InterstitialAdapter)this.listener;
                interstitialAdapter2.ad = adManagerInterstitialAd2;
                interstitialAdapter2.markLoaded();
                final TaggedDelegate taggedDelegate2 = (TaggedDelegate)this.target;
                taggedDelegate2.onAdLoaded();
                return;
            }
            case 2: {
                final AdManagerInterstitialAd adManagerInterstitialAd3 = (AdManagerInterstitialAd)o;
                final InterstitialAdapter interstitialAdapter3 = (InterstitialAdapter)this.listener;
                interstitialAdapter3.ad = adManagerInterstitialAd3;
                interstitialAdapter3.markLoaded();
                final TaggedDelegate taggedDelegate3 = (TaggedDelegate)this.target;
                taggedDelegate3.onAdLoaded();
                return;
            }
            case 3: {
                final AdManagerInterstitialAd adManagerInterstitialAd4 = (AdManagerInterstitialAd)o;
                final UnityInterstitialAdapter unityInterstitialAdapter = (UnityInterstitialAdapter)this.listener;
                // The paid-event listener is registered before the ad is stored and dispatched, so
                // paid events for this ad reach the Unity adapter.
                adManagerInterstitialAd4.setOnPaidEventListener(new UnityInterstitialPaidListener(unityInterstitialAdapter));
                unityInterstitialAdapter.interstitialAd = adManagerInterstitialAd4;
                unityInterstitialAdapter.dispatch(new com.unity3d.services.ads.a_2(23, this, adManagerInterstitialAd4));
                return;
            }
            case 4: {
                final AdManagerInterstitialAd adManagerInterstitialAd5 = (AdManagerInterstitialAd)o;
                final AltInterstitialAdapter altInterstitialAdapter = (AltInterstitialAdapter)this.listener;
                adManagerInterstitialAd5.setOnPaidEventListener(new InterstitialPaidListener(altInterstitialAdapter));
                altInterstitialAdapter.interstitialAd = adManagerInterstitialAd5;
                altInterstitialAdapter.dispatch(new DispatchTask(3, this, adManagerInterstitialAd5));
                return;
            }
            default: {
                final AdManagerInterstitialAd adManagerInterstitialAd6 = (AdManagerInterstitialAd)o;
                final ThirdInterstitialAdapter thirdInterstitialAdapter = (ThirdInterstitialAdapter)this.listener;
                // The third-party branch follows variants 3 and 4: register the paid listener,
                // store the ad, then dispatch a task carrying the ad.
                adManagerInterstitialAd6.setOnPaidEventListener(new ThirdInterstitialPaidListener(thirdInterstitialAdapter));
                thirdInterstitialAdapter.interstitialAd = adManagerInterstitialAd6;
                thirdInterstitialAdapter.dispatch(new io.sentry.cache.f(11, this, adManagerInterstitialAd6));
                return;
            }
        }
    }
}
