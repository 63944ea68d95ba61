/*
 * Wraps a Boolean flow so that its collectors receive only the true values and every false one is
 * dropped.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidWebViewContainerFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call wraps its own collector in a new filter.
        upstream.collect(AndroidWebViewContainerFilterCollector(collector))
    }
}
