/*
 * Loads the ad content for config. A non-null View goes to handleViewClick with config.isEnabled
 * and both callbacks.
 */
package app.view

import ad.model.VisibilityEvent
import android.view.View
import app.core.SharedHolder
import config.AdForm

suspend fun SharedHolder.attachViewCoroutine(
    config: AdForm,
    parent: VisibilityEvent,
    isDelayed: Boolean,
    onStart: Runnable?,
    onEnd: Runnable?
) {
    (loadAdContent(config) as View?)?.let {
        handleViewClick(it, parent, isDelayed, config.isEnabled, onStart, onEnd)
    }
}
