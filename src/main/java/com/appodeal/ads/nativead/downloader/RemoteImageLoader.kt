/*
 * Turns one ImageData into an image that can be used locally. A remote image is looked for in the
 * file cache first and downloaded otherwise, with size limits taken from the screen. The resulting
 * LoadingScene becomes a drawable or a URI, and any exception becomes a failed Result.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.ImageData
import com.appodeal.ads.ScreenUtils
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import java.io.File

internal class RemoteImageLoader(
    private val imageData: ImageData?,
    private val assetDownloader: AssetDownloader,
    private val isMainImage: Boolean
) {
    suspend fun load(): Result<ImageData>? {
        return when (imageData) {
            is ImageData.Remote -> with(assetDownloader) {
                val loader = imageLoader
                val remoteUrl = imageData.remoteUrl
                runCatching {
                    val options = BitmapFactory.Options()
                    var sampleSize = 1
                    options.inJustDecodeBounds = true
                    val screenSize = ScreenUtils.getScreenSize(loader.context)
                    // On a 1080x2340 screen, maxWidth is min(1200, 1080) = 1080. For a main image,
                    // maxHeight is 1080 / 1.5 = 720, capped to 700. Other images get 1080, also
                    // capped to 700.
                    val maxWidth = minOf(1200, minOf(screenSize.x, screenSize.y))
                    // Main images are bounded to a 3:2 height; no image is taller than 700
                    val maxHeight = (if (isMainImage) (maxWidth / 1.5f).toInt() else maxWidth).coerceAtMost(700)
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // This doubles the divisor until both sides fit. With the limits of 1080 by
                    // 700, a 4000x3000 image needs 8, because 4000/8 = 500 and 3000/8 = 375.
                    while (outWidth / sampleSize > maxWidth || outHeight / sampleSize > maxHeight) {
                        sampleSize *= 2
                    }
                    // If the cache file cannot be built, the error is logged and null is passed on
                    // to both the cache and network calls.
                    val file: File? = try {
                        File(FileCache.getCacheDirectory(loader.context), FileCache.getFileName(remoteUrl))
                    } catch (e: Exception) {
                        Log.log(e)
                        null
                    }
                    // Use the cached copy if there is one, otherwise download the image
                    CollectContinuation.loadFromCache(file, isMainImage, options)
                        ?: CollectContinuation.loadFromNetwork(remoteUrl, file, isMainImage, options, sampleSize)
                }
                    .map { image: LoadingScene ->
                        when (image) {
                            is LoadingScene.Bitmap -> ImageData.LocalDrawable(
                                drawable = BitmapDrawable(context.resources, image.value)
                            )

                            is FilePath -> ImageData.LocalUri(
                                uri = Uri.parse(image.imagePath)
                            )
                        }
                    }
            }

            // A missing image stays null, so the caller treats it as absent rather than failed.
            // Any other, non-remote ImageData is returned unchanged as a success.
            null -> null

            else -> imageData.asSuccess()
        }
    }
}
