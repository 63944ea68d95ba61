/*
 * Holds a context and builds each of its two loaders lazily, only on first use.
 */
package com.appodeal.ads.nativead.downloader

import android.content.Context

internal class AssetDownloader(val context: Context) {

    val imageLoader by lazy {
        CollectContinuation(context)
    }

    val videoThumbnailLoader by lazy {
        VideoThumbnailLoader(context)
    }
}
