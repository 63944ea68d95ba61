/*
 * Logs the type of every ad event it receives through the state's logger.
 */
package dorralin

import io.sentry.i2_2
import app.stage.AdaptiveRenderingUtils

class AdStateLogger(val state: Cup): AdEventListener {
    override fun onAdEvent(source: Cup, event: AdEventType) {
        AdaptiveRenderingUtils.logAdaptive(state.logger as i2_2, false, "Event: $event")
    }
}
