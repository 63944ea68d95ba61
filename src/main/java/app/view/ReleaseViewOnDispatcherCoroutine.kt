/*
 * Gets a view by running MainScene through CoroutineHelpers.runOn on secondary's dispatcher. It
 * then removes and disposes the ReshuffleAction stored under the view's id in tertiary.
 */
package app.view

import ad.events.DispatcherProvider
import ad.events.ViewSource
import android.view.View
import app.core.SharedHolder
import coroutines.CoroutineHelpers
import java.util.concurrent.ConcurrentHashMap

suspend fun SharedHolder.releaseViewOnDispatcherCoroutine(source: ViewSource) {
    // This throws ClassCastException if secondary is not a DispatcherProvider.
    val dispatcher = (secondary as DispatcherProvider).dispatcher.value
    (CoroutineHelpers.runOn(MainScene(source, null), dispatcher) as View?)?.let { view ->
        @Suppress("UNCHECKED_CAST")
        (tertiary as ConcurrentHashMap<Int, ReshuffleAction>).remove(view.id)?.dispose()
    }
}
