/*
 * Bridges player callbacks for an AdsState: attach and ready go to the owner's playback listener
 * when one is set, while index selection and change become OnMute and OnUnMute events carrying
 * their value.
 */
package app.ads.command

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f
import ad.events.ActionScheduler
import model.PlayerEvent

class VolumeEventCallback(
    val owner: AdsState,
    eventCallback: f
) : ActionScheduler(eventCallback) {
    override fun getLabel(): String = this.host.b as String

    override fun onAttached() {
        this.owner.playbackListener?.onAttached()
    }

    override fun onIndexSelected(mute: Int?) {
        this.host.b(PlayerEvent.OnMute, mute)
    }

    override fun onIndexChanged(unmute: Int?) {
        this.host.b(PlayerEvent.OnUnMute, unmute)
    }

    override fun onReady() {
        this.owner.playbackListener?.onReady()
    }
}
