/*
 * Carries out state transitions for a CupSlot, with kind choosing the step and execute receiving a
 * state, a media supplier or an error. The steps chain together. Showing the queued states (kind
 * 4) goes ahead only when readyFlag is set, and it runs kind 0 on each of them. Kind 0 first runs
 * kind 2 on every state waiting to hide. Show and hide both wait on the visibility tracker, so the
 * follow-up CommandRunnable or ActionTask runs only once the view appears or disappears.
 */
package app.ads.command

import actions.ActionTask
import callbacks.Callbacks
import app.callbacks2.Executable2
import callbacks.MainThread
import listeners.ListenerTask
import listeners.ShowListener
import media.cache.MediaFileCacheManager
import ad.model.AdError2
import ad.model.VisibilityEvent
import app.stage.AdaptiveRenderingUtils

// kind selects the action: 0 shows a state, 1 attaches media, 2 hides a state,
// 3 drops a state, 4 shows the queued states, anything else reports a preparation failure.
class DorraLinTask(val controller: CupSlot, val kind: Int) : Executable2 {

    /**
     * This constructor always uses kind 5, which falls into the preparation-failure branch.
     */
    constructor(controller: CupSlot, adsState: AdsState) : this(controller, 5)

    override fun execute(o: Any?) {
        val x = o
        when (this.kind) {
            0 -> {
                val sd = this.controller as CupSlot
                val hotData = x as AdsState
                Callbacks.forEach(sd.statesToHide, DorraLinTask(sd, 2))

                val cmd = CommandRunnable(hotData, 0)
                val view = hotData.getViewHolder()
                sd.visibilityTracker.track(view, VisibilityEvent.Appear, cmd)
            }
            1 -> {
                val function = x as Function0<*>
                val sd = this.controller
                (function.invoke() as MediaFileCacheManager).attach(sd.mediaHost)
            }
            2 -> {
                val hotData = x as AdsState
                val sd = this.controller
                val action = ActionTask(7, sd, hotData)
                // The state is marked as dismissing at once, before the disappear event triggers
                // the follow-up action.
                hotData.setDismissing(true)
                val view = hotData.getViewHolder()
                sd.visibilityTracker.track(view, VisibilityEvent.Disappear, action)
            }
            3 -> {
                (this.controller as CupSlot).activeStates.remove(x as AdsState)
            }
            4 -> {
                val hotData = x as AdsState
                val sd = this.controller
                if (sd.readyFlag.isSet()) {
                    Callbacks.forEach(sd.statesToShow, DorraLinTask(sd, 0))

                    val holder = sd.listenerHolder
                    // The held reference can yield null. The listener is notified only when it is
                    // present and still active, and the notice is posted to the main thread.
                    val listener = holder.reference.get() as ShowListener?
                    if (listener != null && listener.activeFlag.isSet()) {
                        AdaptiveRenderingUtils.logAdaptive(listener.tag, false, "notifyAdShown")
                        MainThread.post(ListenerTask(listener, 2))
                    }
                }
            }
            else -> {
                val error = x as AdError2
                val sd = this.controller as CupSlot

                // The listener gets its own failure message, and the incoming error is only
                // logged.
                val adStateOwner = sd.listenerHolder.reference.get() as ShowListener?
                if (adStateOwner != null) {
                    AdaptiveRenderingUtils.logAdaptive(adStateOwner.tag, true, "onPreparingForShowFail - %s", error)
                    adStateOwner.notifyFailure(AdError2("No phase loaded"))
                }
            }
        }
    }
}
