/*
 * Pushes one fixed orientation setting into a creative's shared orientation flow, building the
 * OrientationState from the constructor's flag and orientation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidOrientation

import kotlinx.coroutines.flow.MutableStateFlow

internal class MraidStateCollector(
    private val rewardedInterstitialCreative: MraidCreative,
    private val allowChange: Boolean,
    private val orientation: MraidOrientation,
) {

    /**
     * The cast holds only for a creative built with the web view constructor, and a value equal to
     * the current one does not reach collectors.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        val newValue = OrientationState(allowChange, orientation)
        (rewardedInterstitialCreative.mapOrStateFlow as MutableStateFlow<OrientationState>).emit(newValue)
    }
}
