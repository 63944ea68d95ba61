/*
 * Downloads a video from a URL into the file cache unless a non-empty copy is already there. It
 * returns a URI for the cached file, and any error becomes a failed Result.
 */
package com.appodeal.ads.nativead.downloader

import android.content.Context
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import com.appodeal.ads.utils.Log
import java.io.File

internal class VideoThumbnailLoader(
    private val context: Context
) {
    fun loadThumbnail(url: String): Result<Uri> {
        return runCatching {
            val file: File? = try {
                File(FileCache.getCacheDirectory(context), FileCache.getFileName(url))
            } catch (e: Exception) {
                Log.log(e)
                null
            }
            // If no cache file could be built, this throws, and runCatching reports it as a
            // failure.
            requireNotNull(file)
                .apply {
                    // Download only when there is no non-empty cached copy
                    if (exists().not() || length() == 0L) {
                        outputStream().let { fileOutputStream ->
                            FileCache.writeToFileFrom(fileOutputStream, url)
                        }

                        ThumbnailUtils.createVideoThumbnail(
                            path,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }
                }
                .let { Uri.fromFile(it) }
        }
    }
}
