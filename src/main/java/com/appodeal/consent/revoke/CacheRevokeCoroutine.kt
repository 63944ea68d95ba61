/*
 * Wipes stored consent data in a fixed order: clear with the application context on the caller's
 * dispatcher, then clearAll on IO, then each key in cacheEntries.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.cache.ConsentCache
import com.appodeal.consent.cache.cacheEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRevokeCoroutine(
    private val cacheSource: ConsentCache,
    private val context: Context
) {

    suspend fun run() {
        cacheSource.clear(context.applicationContext)
        withContext(Dispatchers.IO) { cacheSource.clearAll() }
        // Each entry gets its own IO switch and is removed one after another.
        for (element in cacheEntries) {
            withContext(Dispatchers.IO) { cacheSource.removeEntry(element) }
        }
    }
}
