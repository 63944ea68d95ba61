/*
 * Settles a cached entry's MIME type and saves it back. A stored type is kept only when its
 * category is video or image, then the settings hint under the same rule, and only then are header
 * bytes read and matched against fixed signatures. The result, the settings' expiry and the
 * request's timestamp go out in one save, so a file with no entry is left untouched.
 */
package media.cache

import download.CacheRequest
import filetype.matchesAtOffset8
import filetype.startsWith
import java.io.FileInputStream
import java.util.Arrays

internal suspend fun MediaFileCacheManager.resolveMimeType(
    request: CacheRequest,
    settings: CacheSettings,
) {
    val existingEntry = store().readEntry(request.file) ?: return

    val existingMime = existingEntry.mimeType
    // For example, a stored "application/pdf" with a hint of "video/mp4" yields "video/mp4", and a
    // stored type without '/' has a null category and is never kept.
    val detectedMime = if (existingMime?.takeIf { it.mimeCategory() == "video" || it.mimeCategory() == "image"
    } != null) {
        existingMime
    } else {
        val hintMime = settings.mimeType?.takeIf { it.mimeCategory() == "video" || it.mimeCategory() == "image"
        }
        if (hintMime != null) {
            hintMime
        } else {
            // Neither the cached nor the hinted type is usable, so sniff the file header.
            val header = ByteArray(16)
            // A failed open or read counts as -1 bytes, and an empty file also makes read return
            // -1, so both fall to the generic type.
            val bytesRead = try {
                FileInputStream(request.file).use { it.read(header) }
            } catch (_: Exception) {
                -1
            }

            // Anything under 4 bytes gets the generic type, even where a 2- or 3-byte signature
            // below would match.
            if (bytesRead < 4) {
                "application/octet-stream"
            } else {
                // Trimming to the bytes actually read keeps the buffer's unread zero slots out of
                // the comparisons.
                val trimmed = if (bytesRead < 16) Arrays.copyOf(
                    header,
                    bytesRead
                )
                else header

                when {
                    trimmed.startsWith(0xFF, 0xD8, 0xFF) -> "image/jpeg"
                    trimmed.startsWith(
                        0x89,
                        0x50,
                        0x4E,
                        0x47
                    ) -> "image/png"

                    trimmed.startsWith(0x47, 0x49, 0x46) -> "image/gif"
                    // This check and the video/avi one share the same leading four bytes and are
                    // told apart only by matchesAtOffset8.
                    trimmed.startsWith(
                        0x52,
                        0x49,
                        0x46,
                        0x46
                    ) && trimmed.matchesAtOffset8(
                        0x57, 0x45, 0x42, 0x50
                    ) -> "image/webp"

                    trimmed.startsWith(
                        0x00, 0x00, 0x00, 0x18,
                        0x66, 0x74, 0x79, 0x70,
                        0x6D, 0x70, 0x34
                    ) || trimmed.startsWith(
                        0x00, 0x00, 0x00, 0x20,
                        0x66, 0x74, 0x79, 0x70,
                        0x6D, 0x70, 0x34
                    ) -> "video/mp4"

                    trimmed.startsWith(
                        0x1A,
                        0x45,
                        0xDF,
                        0xA3
                    ) -> "video/webm"

                    trimmed.startsWith(
                        0x52,
                        0x49,
                        0x46,
                        0x46
                    ) && trimmed.matchesAtOffset8(
                        0x41, 0x56, 0x49, 0x20
                    ) -> "video/avi"

                    // Types outside video and image are still saved, but a later call will not
                    // keep them and resolves the type again.
                    trimmed.startsWith(0x49, 0x44, 0x33) ||
                            trimmed.startsWith(0xFF, 0xFB) ||
                            trimmed.startsWith(0xFF, 0xF3) -> "audio/mpeg"

                    trimmed.startsWith(
                        0x25,
                        0x50,
                        0x44,
                        0x46
                    ) -> "application/pdf"

                    trimmed.startsWith(0x50, 0x4B, 0x03, 0x04) ||
                            trimmed.startsWith(
                                0x50,
                                0x4B,
                                0x05,
                                0x06
                            ) ||
                            trimmed.startsWith(
                                0x50,
                                0x4B,
                                0x07,
                                0x08
                            ) -> "application/zip"

                    else -> "application/octet-stream"
                }
            }
        }
    }

    val mimeType = detectedMime
    val expiresAt = settings.expiresAt
    // expiresAt is copied from settings as is, so a null there replaces any stored expiry.
    store().save(existingEntry.copy(mimeType = mimeType, expiresAt = expiresAt, timestamp = request.timestamp))
}
