/*
 * Receives the result of an asynchronous rewarded ad load and routes it to the adapter that
 * requested it, selected by variant. Variants 0 to 2 serve RewardedAdapter. On success they store
 * the ad on it, mark it loaded and call onAdLoaded on the TaggedDelegate target; on failure they
 * call signal on that delegate. Variant 3 targets the Unity rewarded adapter, 4 targets
 * AltRewardedAdapter and any other value the third-party adapter. These register a paid-event
 * listener on success, pass either the ad or the error to the adapter's dispatch, and leave the
 * target unused.
 */
package app.ads.admanager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.adapter.TaggedDelegate;
import app.ads.AltRewardedAdapter;
import app.ads.DispatchTask;
import app.ads.RewardedPaidListener;
import errors.AdError2;
import io.bidmachine.ExpirationHandler;
import third.ThirdRewardedAdapter;
import third.ThirdRewardedPaidListener;
import unity.UnityRewardedAdapter;
import unity.UnityRewardedPaidListener;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    // Selects which adapter type the listener is and how results are reported.
    public final int variant;
    /**
     * Must be the adapter type that matches variant, since both callbacks cast it without
     * checking.
     */
    public final ExpirationHandler.Listener listener;
    /**
     * Only variants 0 to 2 read it, as a TaggedDelegate.
     */
    public final Object target;

    public RewardedLoadCallback(final ExpirationHandler.Listener listener, final Object target, final int variant) {
        super();
        this.variant = variant;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // On failure, variants 0 to 2 wrap the code and message in an AdError2 and signal the
        // delegate; variants 3 and above forward the LoadAdError itself through dispatch.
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
                final UnityRewardedAdapter unityRewardedAdapter = (UnityRewardedAdapter)this.listener;
                unityRewardedAdapter.dispatch(new com.unity3d.services.ads.a_2(26, this, loadAdError));
                return;
            }
            case 4: {
                final AltRewardedAdapter altRewardedAdapter = (AltRewardedAdapter)this.listener;
                altRewardedAdapter.dispatch(new DispatchTask(6, this, loadAdError));
                return;
            }
            default: {
                final ThirdRewardedAdapter thirdRewardedAdapter = (ThirdRewardedAdapter)this.listener;
                thirdRewardedAdapter.dispatch(new io.sentry.cache.f(14, this, loadAdError));
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(final Object o) {
        // Each branch casts the delivered Object to RewardedAd before using it.
        switch (this.variant) {
            case 0: {
                final RewardedAd rewardedAd = (RewardedAd)o;
                final RewardedAdapter rewardedAdapter = (RewardedAdapter)this.listener;
                // The ad is assigned before markLoaded and the delegate's onAdLoaded, so a show
                // triggered from there finds it set.
                rewardedAdapter.ad = rewardedAd;
                rewardedAdapter.markLoaded();
                final TaggedDelegate taggedDelegate = (TaggedDelegate)this.target;
                taggedDelegate.onAdLoaded();
                return;
            }
            case 1: {
                final RewardedAd rewardedAd2 = (RewardedAd)o;
                final RewardedAdapter rewardedAdapter2 = (RewardedAdapter)this.listener;
                rewardedAdapter2.ad = rewardedAd2;
                rewardedAdapter2.markLoaded();
                final TaggedDelegate taggedDelegate2 = (TaggedDelegate)this.target;
                taggedDelegate2.onAdLoaded();
                return;
            }
            case 2: {
                final RewardedAd rewardedAd3 = (RewardedAd)o;
                final RewardedAdapter rewardedAdapter3 = (RewardedAdapter)this.listener;
                rewardedAdapter3.ad = rewardedAd3;
                rewardedAdapter3.markLoaded();
                final TaggedDelegate taggedDelegate3 = (TaggedDelegate)this.target;
                taggedDelegate3.onAdLoaded();
                return;
            }
            case 3: {
                final RewardedAd rewardedAd4 = (RewardedAd)o;
                final UnityRewardedAdapter unityRewardedAdapter = (UnityRewardedAdapter)this.listener;
                // Registering the Unity adapter's paid listener before the ad is stored and the
                // load task is dispatched routes every paid event for this ad to that adapter.
                rewardedAd4.setOnPaidEventListener(new UnityRewardedPaidListener(unityRewardedAdapter));
                unityRewardedAdapter.rewardedAd = rewardedAd4;
                unityRewardedAdapter.dispatch(new com.unity3d.services.ads.a_2(27, this, rewardedAd4));
                return;
            }
            case 4: {
                final RewardedAd rewardedAd5 = (RewardedAd)o;
                final AltRewardedAdapter altRewardedAdapter = (AltRewardedAdapter)this.listener;
                rewardedAd5.setOnPaidEventListener(new RewardedPaidListener(altRewardedAdapter));
                altRewardedAdapter.rewardedAd = rewardedAd5;
                altRewardedAdapter.dispatch(new DispatchTask(5, this, rewardedAd5));
                return;
            }
            default: {
                final RewardedAd rewardedAd6 = (RewardedAd)o;
                final ThirdRewardedAdapter thirdRewardedAdapter = (ThirdRewardedAdapter)this.listener;
                // Any variant other than 0 to 4 lands here and is treated as the third-party
                // adapter, with the same order: paid listener, stored ad, then dispatch.
                rewardedAd6.setOnPaidEventListener(new ThirdRewardedPaidListener(thirdRewardedAdapter));
                thirdRewardedAdapter.rewardedAd = rewardedAd6;
                thirdRewardedAdapter.dispatch(new io.sentry.cache.f(15, this, rewardedAd6));
                return;
            }
        }
    }
}
