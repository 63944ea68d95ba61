/*
 * Loads the view for config. It then removes and disposes the ReshuffleAction stored under that
 * view's id in tertiary.
 */
package app.view

import android.view.View
import app.core.SharedHolder
import config.AdForm
import java.util.concurrent.ConcurrentHashMap

suspend fun SharedHolder.releaseViewCoroutine(config: AdForm) {
    (loadAdContent(config) as View?)?.let { view ->
        @Suppress("UNCHECKED_CAST")
        (tertiary as ConcurrentHashMap<Int, ReshuffleAction>).remove(view.id)?.dispose()
    }
}
