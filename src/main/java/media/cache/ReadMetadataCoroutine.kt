/*
 * Reads the stored cache entry for a file, or null, through the store.
 */
package media.cache

import java.io.File

internal suspend fun MediaFileCacheManager.readMetadata(file: File): CacheEntry? =
    store().readEntry(file)
