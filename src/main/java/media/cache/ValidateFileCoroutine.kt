/*
 * Checks the file chosen by selectFile: an invalid one loses its store entry, a valid one is
 * updated on the store's IO dispatcher, and the selection is returned unchanged.
 */
package media.cache

import kotlinx.coroutines.withContext
import storage.FileUtils2
import java.io.File

internal suspend fun MediaFileCacheManager.validateFile(files: List<File>): Result<File> {
    val result = selectFile(files)
    result.getOrNull()?.let { file ->
        val isValid = FileUtils2.isValid(file)
        if (!isValid) {
            store().remove(file)
        } else {
            val store = store()
            withContext(store.dispatchers.io()) {
                store.update(file)
            }
        }
    }
    return result
}
