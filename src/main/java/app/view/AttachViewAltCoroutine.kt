/*
 * Loads the ad content for config. If it is a View, it goes to unregisterView with the callbacks
 * and config.isEnabled.
 */
package app.view

import ad.model.VisibilityEvent
import android.view.View
import app.core.SharedHolder
import config.AdForm

suspend fun SharedHolder.attachViewAltCoroutine(
    config: AdForm,
    target: VisibilityEvent,
    isDelayed: Boolean,
    onStart: Runnable?,
    onEnd: Runnable?
) {
    (loadAdContent(config) as View?)?.let { view ->
        unregisterView(view, target, isDelayed, config.isEnabled, onStart, onEnd)
    }
}
