/*
 * Loads a native ad's icon, main image and video at the same time in the caller's scope, then
 * reports one outcome. Each asset gets its own async job. All three are awaited before the new
 * MediaAssets is built, so an asset that is missing or failed does not stop the others. Exactly
 * one of onLoaded or onFailed is called on each load.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.isLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MediaAssetsLoader(
    private val assetDownloader: AssetDownloader,
    private val mediaAssets: MediaAssets,
    private val onLoaded: (MediaAssets) -> Unit,
    private val onFailed: () -> Unit
) {
    suspend fun load(scope: CoroutineScope) {
        val deferredIcon = scope.async {
            RemoteImageLoader(
                imageData = mediaAssets.icon,
                assetDownloader = assetDownloader,
                isMainImage = false
            ).load()
        }

        val deferredMainImage = scope.async {
            RemoteImageLoader(
                imageData = mediaAssets.mainImage,
                assetDownloader = assetDownloader,
                isMainImage = true
            ).load()
        }

        val deferredVideo = scope.async {
            VideoDownloadLambda(
                videoData = mediaAssets.video,
                assetDownloader = assetDownloader
            )()
        }

        // The awaits run in sequence, but the jobs are already running together. A null or failed
        // Result becomes a null asset here.
        val assets = MediaAssets(
            icon = deferredIcon.await()?.getOrNull(),
            mainImage = deferredMainImage.await()?.getOrNull(),
            video = deferredVideo.await()?.getOrNull()
        )

        // The icon is required, together with either the main image or the video
        if (assets.icon.isLoaded() && (assets.mainImage.isLoaded() || assets.video.isLoaded())) {
            onLoaded(assets)
            logInternal(message = "Native assets were loaded")
        } else {
            onFailed()
            logInternal(message = "Native assets were not loaded")
        }
    }
}
