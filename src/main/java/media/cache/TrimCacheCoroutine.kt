/*
 * Evicts low-scoring cache files under a tier chosen by network state. Each unlocked file with a
 * store entry is scored from age, size against the tier budget and a curve picked by MIME
 * category, and is dropped from store and disk when below the threshold. The evicted count is then
 * logged and the in-memory entries cleared.
 */
package media.cache

import filters.DirectoryFilter
import messages.EvictionNoTier
import storage.FileUtils2
import java.io.File

internal suspend fun MediaFileCacheManager.trimCache(
    metadata: CacheMetadata,
) {
    val strategy = metadata.strategy
    if (strategy.tiers.isEmpty()) {
        logger.log("MediaFileCacheManager", EvictionNoStrategy)
        return
    }

    // With a known network state, use the tier whose range contains it; otherwise the tier with the highest range start.
    val networkType = services.networkMonitor.currentState()
    // Ranges are half-open: with tiers [0,5) and [5,10), quality 5 selects the second, and a
    // quality outside every range yields null.
    val selectedTier = if (networkType != null) {
        strategy.tiers.firstOrNull { tier ->
            tier.rangeStart <= networkType.quality && networkType.quality < tier.rangeEnd
        }
    } else {
        strategy.tiers.maxByOrNull { it.rangeStart }
    }

    // When no tier fits, no file is examined or removed.
    if (selectedTier == null) {
        logger.log("MediaFileCacheManager", EvictionNoTier(networkType, 15))
        return
    }

    var evicted = 0

    val files = cacheDir.listFiles(DirectoryFilter(this, 1))
    if (files != null) {
        for (file in files) {
            if (isLocked(file)) continue

            val entry = store().readEntry(file) ?: continue
            val now = System.currentTimeMillis()
            val ageMs = now - entry.createdAt.time

            val ageScore = selectedTier.ageCurve.score(ageMs)
            val sizeBytes = entry.size
            val budget = selectedTier.sizeBudget
            val maxBytes = budget.maxBytes
            // A zero budget adds nothing; otherwise the fraction is clamped, so 50 of 200 bytes
            // with weight 2 gives 0.25 × 2 = 0.5, and any file over budget scores the full weight.
            val sizeScore = if (maxBytes == 0L) 0.0 else {
                val ratio = sizeBytes.toDouble() / maxBytes.toDouble()
                val fractionOfBudget = ratio.coerceIn(0.0, 1.0)
                fractionOfBudget * budget.weight
            }

            val topLevelType = entry.mimeType.mimeCategory()
            // Only a "video" category uses videoCurve; every other or null category uses
            // otherCurve.
            val typeWeight = when (topLevelType) {
                "video" -> {
                    val duration = entry.duration
                    selectedTier.videoCurve.score(duration)
                }
                else -> selectedTier.otherCurve.score(entry.duration)
            }

            // Entries whose combined score falls below the tier threshold are evicted.
            val score = ageScore + sizeScore + typeWeight
            if (score < selectedTier.threshold) {
                evicted++
                store().remove(file)
                FileUtils2.delete(file)
                logger.log("MediaFileCacheManager", ItemRemoval(file, 0))
            }
        }
    }

    logger.log("MediaFileCacheManager", LoadingScene(evicted, 0))

    val store = store()
    // Every in-memory entry is cleared under the store lock, not just the evicted ones.
    synchronized(store.lock) { store.entries.clear() }
}

private fun MediaFileCacheManager.isLocked(file: File): Boolean =
    synchronized(lock) { lockedFiles[file.path] != null }

// Part of a MIME type before '/', or null when there is no '/'.
internal fun String?.mimeCategory(): String? {
    if (this == null) return null
    // For example, "video/mp4" gives "video", while "video" alone gives null.
    val slash = indexOf('/')
    return if (slash == -1) null else substring(0, slash)
}
