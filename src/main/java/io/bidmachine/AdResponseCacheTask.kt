/*
 * Gathers cache parameters for one tracked event and passes them to a callback on the collector's
 * main dispatcher. Up to two adapters fill a single map. Each adapter is consulted only when the
 * collector lists trackEventType among its enabled events for that adapter. The map is logged
 * before the callback runs. The callback receives an empty map when neither adapter applies, both
 * return nothing, or both throw.
 */
package io.bidmachine

import app.ui.DialogActionRunner
import kotlinx.coroutines.withContext
import tasks.CacheTaskBase
import kotlin.coroutines.CoroutineContext

class AdResponseCacheTask(
    @JvmField val collector: AdResponseCacheParamsCollector,
    @JvmField val trackEventType: TrackEventType,
    @JvmField val request: j_2?,
    @JvmField val callback: AdResponseCacheParamsCollector.Callback
) : CacheTaskBase() {

    override suspend fun collectParams(context: CoroutineContext) {
        // putAll overwrites existing keys, so a key returned by both adapters keeps the
        // adaptive-resources value.
        val cacheParams = buildMap<String, Any> {
            if (collector.adResponseCacheEnabledEvents.contains(trackEventType)) {
                try {
                    val adResponseParams = request?.let { collector.adResponseCacheParamsAdapter.getCacheParams(it) }
                    if (adResponseParams != null && !adResponseParams.isEmpty()) {
                        putAll(adResponseParams)
                    }
                } catch (e: Throwable) {
                    // A failing adapter leaves its params out.
                }
            }
            if (collector.adaptiveResourcesCacheEnabledEvents.contains(trackEventType)) {
                try {
                    val resourceParams = request?.u?.getParams()?.adaptiveResources
                    val adaptiveResourceParams = resourceParams?.let { collector.adaptiveResourcesCacheParamsAdapter.getCacheParams(it) }
                    if (adaptiveResourceParams != null && !adaptiveResourceParams.isEmpty()) {
                        putAll(adaptiveResourceParams)
                    }
                } catch (e: Throwable) {
                    // A failing adapter leaves its params out.
                }
            }
        }

        collector.logger.log("AdResponseCacheParamsCollector", DialogActionRunner(1, this, cacheParams))

        withContext(collector.mainDispatcher) {
            callback.onCacheParamsCollected(cacheParams)
        }
    }
}
