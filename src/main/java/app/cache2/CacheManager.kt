/*
 * CacheManager checks free disk space against a fixed ratio. When space is low, it starts an
 * eviction task for each registered media cache that opts in.
 */
package app.cache2

import android.os.Environment
import app.bidmachine.SourceHolder
import app.callbacks2.CallbackLambda
import app.callbacks2.CallbackSource
import app.clock.ClockUnit
import app.stage.DurationMath
import coroutines.CoroutineHelpers
import lazies.LazyFactory
import math.MathUtils2
import media.cache.CacheLogMessages
import media.cache.EvictMediaTask
import java.util.concurrent.CopyOnWriteArraySet

class CacheManager {

    val timeoutMillis: Long = DurationMath.fromUnits(10, ClockUnit.SECONDS) // seconds
    val diskCache: com.android.volley.toolbox.c = com.android.volley.toolbox.c(Environment.getDataDirectory())
    /**
     * A copy-on-write set lets evictIfLowSpace iterate while other threads add or remove holders.
     */
    val mediaCaches = CopyOnWriteArraySet<SourceHolder>()
    val dispatcherHolder = LazyFactory.create(CallbackLambda(CallbackSource.instance, 3))
    /**
     * The clamp keeps the ratio within 0 to 1. Here 0.1 passes through unchanged, so eviction
     * starts once free space drops below 10%.
     */
    val lowSpaceRatio = MathUtils2.clamp(0.1, 0.0, 1.0)

    /**
     * Evicts media caches when available disk space is below [lowSpaceRatio].
     */
    fun evictIfLowSpace() {
        // A null result skips the check entirely.
        val spaceInfo = diskCache.a() ?: return
        if (spaceInfo.freeFraction < lowSpaceRatio) {
            mediaCaches.forEach { holder ->
                val cacheManager = holder.source
                val policy = cacheManager.policy
                // Only holders whose policy enables evictOnLowSpace are logged and evicted.
                if (policy.options.evictOnLowSpace) {
                    cacheManager.logger.log("MediaFileCacheManager", CacheLogMessages.LOW_SPACE)
                    // Eviction is launched on each holder's own scope, so this method returns
                    // without waiting for it.
                    CoroutineHelpers.launch(cacheManager.scope.value, block = EvictMediaTask(null, policy, cacheManager))
                }
            }
        }
    }
}
