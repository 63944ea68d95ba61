/*
 * Relays ad load results to a Unity load callback by posting runnables to a handler, so the
 * callback runs later on the handler's thread and not inside the loader's call. On success the
 * interstitial is first stored in the registry under its placement id; on failure an action
 * carrying the error is posted and nothing is stored.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import com.ironsource.th_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

// The Unity bridge listener to handle ad load events
internal class UnityLoadListener(
    private val adStore: UnityBridgeRegistry,
    private val placementId: String,
    private val ad: InterstitialAd,
    private val mainHandler: Handler,
    private val callback: MolocoUnityLoadCallback,
) : AdLoad.Listener {

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        // Storing before posting means the ad can already be found under its placement id when the
        // success action runs.
        adStore.interstitialAds.put(placementId, ad)
        mainHandler.post(
            UnityLoadAction(callback, placementId, 1)
        )
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        mainHandler.post(
            th_2(
                callback,
                placementId,
                molocoAdError,
                14
            )
        )
    }
}
