/*
 * Builds a cache holder for a media file cache manager by pairing three parts: a lazy value that
 * returns the manager itself, a new coroutine scope on the shared cache dispatcher, and the
 * default dispatcher provider.
 */
package app.callback

import cache.CacheHolder
import cachedispatch.CacheDispatchers
import cachescope.CacheScope
import coroutineutil.CoroutineHelpers
import ad.events.DispatcherProvider
import app.media.bridge.AndroidEnvironment
import java.util.concurrent.atomic.AtomicBoolean
import media.cache.MediaFileCacheManager

object MediaCacheFactory {
    var dispatchers: AndroidEnvironment? = null
    @Volatile
    var scope: CacheScope? = null
    val initialized = AtomicBoolean(false)
    fun create(mediaFileCacheManager: MediaFileCacheManager): CacheHolder{
        return CacheHolder(
            CacheLazyValue(mediaFileCacheManager, 0),
            CoroutineHelpers.createScope(CoroutineHelpers.newJob() + CacheDispatchers.shared.dispatcher()),
            DispatcherProvider.DEFAULT
        )
    }
}
