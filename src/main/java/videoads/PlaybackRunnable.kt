/*
 * Runs one of four playback steps on a LoadingScene, selected by mode: completion handling, player
 * reset, pause, or start.
 */
package videoads

import common.AdLogger
import nativemedia.DefaultNativeMediaData
import vast.VastEvent

class PlaybackRunnable(@JvmField val owner : LoadingScene, @JvmField val mode : Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Because the steps run in order, an exception partway leaves the later flags
                // unchanged. For example, if resetPlayer throws, completed is never set. The
                // exception is only logged.
                try {
                    owner.playRequested = false
                    owner.resetPlayer()
                    owner.setState(1)
                    owner.timer?.cancel()
                    owner.timer = null
                    owner.completed = true
                    owner.loading = false
                    val nativeMediaData = owner.mediaData
                    if (nativeMediaData != null) {
                        (nativeMediaData as DefaultNativeMediaData).vastRequest?.track(VastEvent.complete)
                    }
                } catch (e: Exception) {
                    AdLogger.logError(e)
                }
            }
            1 -> owner.resetPlayer()
            2 -> {
                owner.pause()
                // A plain pause keeps the timer. It is cancelled only after ClickDispatcher mode 0
                // has marked the video as opened fullscreen.
                if (owner.openedFullscreen) {
                    owner.timer?.cancel()
                    owner.timer = null
                }
            }
            else -> {
                // Every mode above 2 starts playback.
                owner.start()
            }
        }
    }
}
