/*
 * Runs cacheEvictionLoop until the scope stops, waiting timeoutMillis between checks.
 */
package app.cache2

import coroutines.CoroutineHelpers
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.cacheEvictionLoop(cache: CacheManager) {
    while (CoroutineHelpers.isActive(this)) {
        // Errors are swallowed, so one failed pass does not end the loop.
        runCatching { cache.evictIfLowSpace() }
        CoroutineHelpers.delay(cache.timeoutMillis)
    }
}
