/*
 * Gets a view through CoroutineHelpers.runOn on secondary's dispatcher. The view goes to
 * handleViewClick with isDelayed false, enabled true, no start callback, and target as the end
 * callback.
 */
package app.view

import ad.events.DispatcherProvider
import ad.events.SafeRunnable
import ad.events.ViewSource
import ad.model.VisibilityEvent
import android.view.View
import app.core.SharedHolder
import coroutines.CoroutineHelpers

suspend fun SharedHolder.resolveViewCoroutine(
    source: ViewSource,
    parent: VisibilityEvent,
    target: SafeRunnable
) {
    val dispatcher = (secondary as DispatcherProvider).dispatcher.value
    (CoroutineHelpers.runOn(MainScene(source, null), dispatcher) as View?)?.let { view ->
        handleViewClick(view, parent, false, true, null, target)
    }
}
