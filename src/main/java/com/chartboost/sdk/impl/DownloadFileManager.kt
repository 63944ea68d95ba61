package com.chartboost.sdk.impl

import java.io.File

class DownloadFileManager(private val fileCaching: FileCaching) {
    /**
     * Get the temporary file associated to the [Download].
     */
    private fun getTempFile(download: Download): File {
        // Maps the download into the temp directory, where the final file uses the download
        // directory.
        return FileUtils2.fileFor(download, fileCaching.tempDirectory())
    }

    /**
     * Get the final file associated to the [Download].
     */
    private fun getFinalFile(download: Download): File {
        return FileUtils2.fileFor(download, fileCaching.downloadDirectory())
    }

    /**
     * Create the final file for the [Download].
     * @param download The [Download] to create the file for.
     */
    fun createFiles(download: Download) {
        // Every file operation here does nothing while the flag is disabled.
        if (FeatureFlags.isEnabled()) {
            // If the file already exists, createNewFile returns false and leaves it untouched.
            getFinalFile(download).createNewFile()
        }
    }

    /**
     * Delete the temporary and final files of the [Download].
     * @param download The [Download] to delete the files for.
     */
    fun deleteFiles(download: Download) {
        if (FeatureFlags.isEnabled()) {
            // A missing file just makes delete return false, which is ignored.
            getTempFile(download).delete()
            getFinalFile(download).delete()
        }
    }

    /**
     * Delete the final download [Download] file, and create a temp file.
     * @param download The [Download] to replace the files for.
     */
    fun replaceFiles(download: Download) {
        if (FeatureFlags.isEnabled()) {
            getFinalFile(download).delete()
            // An existing temp file is kept as is, not emptied.
            getTempFile(download).createNewFile()
        }
    }
}
