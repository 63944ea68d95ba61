package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `true` values to the downstream collector.
 */
internal class AndroidWebViewContainerFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    /**
     * False values are dropped with no state kept, so every true passes through.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
