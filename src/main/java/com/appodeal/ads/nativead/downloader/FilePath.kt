/*
 * A LoadingScene carrying an image path, which RemoteImageLoader turns into a URI.
 */
package com.appodeal.ads.nativead.downloader

data class FilePath(
    val imagePath: String
) : LoadingScene {
    override fun toString(): String = "Path(imagePath=$imagePath)"
}
