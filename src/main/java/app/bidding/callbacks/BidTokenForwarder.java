/*
 * Routes bid tokens from four ad network SDKs (BidMachine, Pangle, Moloco and Unity Ads) into one
 * mediation BiddingDataCallback. Each listener method passes the stored callback and the token it
 * receives to a static method on the matching adapter class. The object keeps no state other than
 * that callback, so one instance can serve whichever network's token request is made.
 */
package app.bidding.callbacks;

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.ironsource.adapters.bidmachine.BidMachineAdapter;
import com.ironsource.adapters.moloco.MolocoAdapter;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.adapters.unityads.UnityAdsAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.unity3d.ads.IUnityAdsTokenListener;

import io.bidmachine.BidTokenCallback;

public final class BidTokenForwarder implements BidTokenCallback, BiddingTokenCallback, MolocoBidTokenListener, IUnityAdsTokenListener {
    /**
     * Used by all four entry points. It is set once in the constructor and never reassigned.
     */
    public final BiddingDataCallback callback;

    public BidTokenForwarder(BiddingDataCallback callback) {
        this.callback = callback;
    }

    /**
     * The Moloco listener is the only one of the four that also reports an error type. That value
     * is passed on unchanged with the token and is not checked here.
     */
    @Override
    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
        MolocoAdapter.f(callback, token, errorType);
    }

    @Override
    public void onBiddingTokenCollected(String token) {
        PangleAdapter.f(callback, token);
    }

    @Override
    public void onCollected(String token) {
        BidMachineAdapter.e(callback, token);
    }

    @Override
    public void onUnityAdsTokenReady(String token) {
        UnityAdsAdapter.e(callback, token);
    }
}
