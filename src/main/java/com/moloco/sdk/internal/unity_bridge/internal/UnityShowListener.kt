/*
 * Each event posts its own runnable, so the callback is never called inline from the listener
 * method and sees events in the order they were posted. Success, click and hide share
 * UnityShowAction and differ only in the integer passed with the ad (2, 1 and 0 here). Show
 * failure posts a separate action that holds the error instead of an ad.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import com.google.android.exoplayer2.audio.c
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

// Forwards interstitial show events to the Unity callback through the handler.
internal class UnityShowListener(
    private val mainHandler: Handler,
    private val callback: MolocoUnityShowCallback,
) : InterstitialAdShowListener {

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        mainHandler.post(
            c(
                19,
                callback,
                molocoAdError
            )
        )
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        mainHandler.post(
            UnityShowAction(
                callback,
                molocoAd,
                2
            )
        )
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        mainHandler.post(
            UnityShowAction(
                callback,
                molocoAd,
                1
            )
        )
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        mainHandler.post(
            UnityShowAction(
                callback,
                molocoAd,
                0
            )
        )
    }
}
