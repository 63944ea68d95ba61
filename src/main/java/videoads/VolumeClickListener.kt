/*
 * Handles two LoadingScene buttons, chosen by mode: mode 0 requests and starts playback, and any
 * other mode toggles mute.
 */
package videoads

import android.view.View

class VolumeClickListener(@JvmField val owner : LoadingScene, @JvmField val mode : Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.playRequested = true
                owner.start()
            }
            else -> {
                // Clicks before preparation are ignored. The muted flag and volume view still
                // update even when mediaPlayer is null.
                if (owner.isPrepared()) {
                    if (owner.muted) {
                        owner.mediaPlayer?.setVolume(1.0f, 1.0f)
                        owner.muted = false
                    } else {
                        owner.mediaPlayer?.setVolume(0.0f, 0.0f)
                        owner.muted = true
                    }
                    owner.updateVolumeView()
                }
            }
        }
    }
}
