/*
 * Runs a deferred call on the two stored strings: kind 0 uses one helper, and any other kind calls
 * ReshuffleAction with an empty float array.
 */
package app.dispatch3

import app.ui.layout.ReshuffleAction

class EventRunnable(
    val queriedEvent: String,
    val buttonText: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> com.mbridge.msdk.config.manager.a_2.c(queriedEvent, buttonText)
            else -> ReshuffleAction.processEvent(queriedEvent, buttonText, FloatArray(0))
        }
    }
}
