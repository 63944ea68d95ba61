/*
 * Runs one of twenty unrelated jobs, picked by the integer code paired with the target. Each
 * branch casts target to the type that code expects, so a mismatched pair fails only when run.
 * Codes 0 to 18 have their own branches, and every other value falls to the image-setting branch.
 * The two progress branches and the pre-draw branch hand this same runner back to the view system,
 * keeping the same code and target.
 */
package app.task2

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.actions.DeferredAction
import app.callbacks.LoadCallback
import app.closing.Closer
import app.cup.Cup
import app.dispatch4.DispatchWrapper
import app.draw.DelayedDraw
import app.game.GameHandler
import app.game.GameLoadTask
import app.game.LevelScene
import app.items.ItemSink
import app.loading.Loader
import app.messages.AdHolder
import app.messages.ImageTarget
import app.messages.MessageSink
import app.messages.MraidView
import app.messages.StageHandler
import app.messages.ViewState
import app.overlay.BridgeTask
import app.overlay.OverlayHandler
import app.overlay.OverlayView
import app.receiver.Logger
import app.receiver.ReceiverTask
import app.receiver.RequestState
import app.source.DispatchSource
import app.tasks.DialogTask
import app.text.DraggableSprite
import app.text.LayoutUtils
import app.text.ProgressTask
import app.text.Ticker
import app.util.Fader
import app.util.LogUtil
import app.util.Timer
import app.views.ViewHelper
import io.bidmachine.n1_2
import io.sentry.android.replay.x_2
import io.sentry.android.replay.y_2
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class TaskRunner(val target: Any?, val runnable: Int) : Runnable {

    /**
     * The source argument is ignored; the wrapper becomes the target with code 9.
     */
    constructor(source: DispatchSource, dispatch: DispatchWrapper<*>) : this(dispatch, 9)

    override fun run() {
        when (runnable) {
            0 -> {
                val task = target as ValidationTask
                val handler = task.handler
                if (handler != null) {
                    // u is called once and the field cleared, so a second run finds null and does
                    // nothing.
                    handler.u()
                    task.handler = null
                }
            }
            1 -> {
                val task = target as ReceiverTask
                // complete runs first in every case, even with no callback or a canceled task.
                task.complete()
                task.callback?.let {
                    if (!task.isCanceled) {
                        // Identity comparison: only the exact Success instance reaches onSuccess,
                        // and any other state, null included, goes to onError.
                        if (task.currentState === RequestState.Success) {
                            it.onSuccess(task.requestResult)
                        } else {
                            it.onError(task.errorResult)
                        }
                    }
                }
            }
            2 -> {
                val adView = ((target as ItemSink).holder as AdHolder).adView as MraidView
                // A released view is skipped entirely.
                if (adView.released.get()) {
                    return
                }
                val str = adView.adServerUrl
                // TextUtils.isEmpty treats both null and "" as empty, so no load starts without a
                // URL.
                if (!TextUtils.isEmpty(str)) {
                    adView.load(str, LoadCallback(adView, 7))
                }
            }
            3 -> {
                val obj = target as MessageSink
                val mraidViewState = obj.mraidView.mraidViewState
                val mraidView = obj.mraidView
                // Three exclusive paths. RESIZED detaches the web view and returns to DEFAULT.
                // EXPANDED tears down the container and collapses. Any other state only hides an
                // interstitial view and notifies its listener. A non-interstitial view in another
                // state is left unchanged.
                if (mraidViewState == ViewState.RESIZED) {
                    ViewHelper.remove(mraidView, mraidView.layout.webView, null)
                    mraidView.setViewState(ViewState.DEFAULT)
                } else if (mraidViewState == ViewState.EXPANDED) {
                    val frameLayout: ViewGroup? = obj.expandedContainer
                    if (frameLayout != null) {
                        frameLayout.removeAllViews()
                        LayoutUtils.clear(frameLayout)
                    }
                    // The container reference is cleared even when it was already null.
                    obj.expandedContainer = null
                    val activity: Activity? = obj.findActivity()
                    if (activity != null) {
                        val orientation = obj.savedOrientation
                        if (orientation != null) {
                            activity.requestedOrientation = orientation
                            // Cleared after restoring so the orientation is applied once. With no
                            // activity found, the saved value is kept.
                            obj.savedOrientation = null
                        }
                    }
                    mraidView.collapse()
                } else if (mraidView.isInterstitial()) {
                    mraidView.setViewState(ViewState.HIDDEN)
                    obj.listener?.onClose()
                }
            }
            4 -> {
                GameLoadTask(target as GameHandler, 1).execute()
            }
            5 -> {
                val cup = Cup.get()
                val task = target as DialogTask
                cup.showDialog(task.dialogId, (task.target as LevelScene).game.level)
            }
            6 -> {
                val task = target as DraggableSprite
                // shown goes false at once, before the 400 ms fade, which runs only when both view
                // and container exist.
                task.shown = false
                val view = task.view
                if (view != null && task.container != null) {
                    view.animate().alpha(0.0f).setDuration(400L).setListener(task.hideListener).withLayer()
                }
            }
            7 -> {
                // One tick of a 16 ms progress loop. While the view is shown, elapsed grows by 16
                // and is capped at duration. While hidden, time stands still but the loop keeps
                // reposting.
                val task = target as ProgressTask
                var currentTime = task.elapsed
                val view = task.view as MessageSink
                val shown = view.isShown
                val handler = task.listener as StageHandler
                if (shown) {
                    currentTime = minOf(task.duration, currentTime + 16L)
                    task.elapsed = currentTime
                    // With duration 5000 and elapsed 2516, percent is 50.32, progress 2 and
                    // totalTime 5. Integer division truncates the seconds.
                    val percent = currentTime * 100.0f / task.duration
                    val totalTime = (task.duration / 1000).toInt()
                    val progress = (currentTime / 1000).toInt()
                    handler.host.progressView?.updateProgress(percent, progress, totalTime)
                }
                // When the cap is reached, this branch stops reposting, completes the progress
                // view and shows the close button. The button needs the view not destroyed, close
                // enabled and a positive closeDelay.
                if (currentTime >= task.duration) {
                    val host = handler.host
                    host.progressView?.complete()
                    if (!host.mraidView.destroyed.get() && host.closeEnabled && host.closeDelay > 0.0f) {
                        host.showCloseButton()
                    }
                } else {
                    // Reposting this runner keeps the same code and target for the next tick.
                    view.postDelayed(this, 16L)
                }
            }
            8 -> {
                val task = target as Ticker
                task.update()
                // The flag is cleared only after update returns.
                task.scheduled = false
            }
            9 -> {
                ((target as DispatchWrapper<*>).delegate as n1_2).c()
            }
            10 -> {
                (target as Closer).close()
            }
            11 -> {
                // Mirrors code 2 for a bridge task, but gates on destroyed and loads without a
                // callback.
                val bridgeTask = ((target as ItemSink).holder as AdHolder).adView as BridgeTask
                if (bridgeTask.destroyed.get()) {
                    return
                }
                val str = bridgeTask.adServerUrl
                if (!TextUtils.isEmpty(str)) {
                    bridgeTask.load(str)
                }
            }
            12 -> {
                // The placement type goes first and the ready event last, so the page has all
                // state before it is told it is ready. Orientation 0 is not sent.
                val task = target as BridgeTask
                task.bridge.sendPlacementType(task.placementType)
                val orientation = task.orientation
                if (orientation != 0) {
                    task.bridge.sendOrientation(orientation)
                }
                val bridge = task.bridge
                bridge.sendScreenSize(bridge.metrics.screenSize)
                task.bridge.sendSupports(task.supports)
                task.bridge.evaluateJs(task.script)
                task.bridge.evaluateJs("mraid.fireReadyEvent();")
            }
            13 -> {
                val task = target as DelayedDraw
                val views = task.views as Array<View>
                for (view in views) {
                    // A view counts as unmeasured only when both height and width are at most 0;
                    // one positive side counts as ready. Unmeasured views get a pre-draw listener
                    // built with this runner.
                    if (view.height <= 0 && view.width <= 0) {
                        view.viewTreeObserver.addOnPreDrawListener(y_2(view, 1, this))
                    } else {
                        task.pending--
                        if (task.pending == 0) {
                            val action = task.onReady as DeferredAction?
                            if (action != null) {
                                action.run()
                                task.onReady = null
                            }
                        }
                    }
                }
            }
            14 -> {
                val task = target as Loader
                task.load(task.request)
            }
            15 -> {
                // Sends a single GET and logs the response code, never reading the body.
                val url = target as String
                var conn: HttpURLConnection? = null
                try {
                    LogUtil.log("Connection to URL: %s", url)
                    val address = URL(url)
                    // This is a static setting, so it changes redirect handling for every
                    // HttpURLConnection in the process.
                    HttpURLConnection.setFollowRedirects(true)
                    conn = address.openConnection() as HttpURLConnection
                    // Only the connect timeout is bounded at 5000 ms; no read timeout is set here.
                    conn.connectTimeout = 5000
                    conn.setRequestProperty("Connection", "close")
                    conn.requestMethod = "GET"
                    // Reading responseCode is what actually sends the request.
                    LogUtil.log("Response code: %d, for URL: %s", conn.responseCode, url)
                } catch (e: Exception) {
                    // Any failure, a malformed URL included, is logged with the URL, message and
                    // exception text instead of being rethrown.
                    LogUtil.logger.log("Utils", "%s: %s: %s", 4, arrayOf<Any?>(url, e.message, e.toString()))
                } finally {
                    try {
                        // Disconnect errors are swallowed so cleanup never throws.
                        conn?.disconnect()
                    } catch (ignored: Exception) {}
                }
            }
            16 -> {
                val task = target as Fader
                // Same fade-out as code 6, applied to a Fader.
                task.shown = false
                val view = task.view
                if (view != null && task.container != null) {
                    view.animate().alpha(0.0f).setDuration(400L).setListener(task.hideListener).withLayer()
                }
            }
            17 -> {
                // Same 16 ms loop as code 7 for the overlay, where the destroyed check reads the
                // host's controller.
                val task = target as ProgressTask
                var currentTime = task.elapsed
                val view = task.view as OverlayView
                val shown = view.isShown
                val handler = task.listener as OverlayHandler
                if (shown) {
                    currentTime = minOf(task.duration, currentTime + 16L)
                    task.elapsed = currentTime
                    val percent = currentTime * 100.0f / task.duration
                    val totalTime = (task.duration / 1000).toInt()
                    val progress = (currentTime / 1000).toInt()
                    handler.host.progressView?.updateProgress(percent, progress, totalTime)
                }
                if (currentTime >= task.duration) {
                    val host = handler.host
                    host.progressView?.complete()
                    if (!host.controller.destroyed.get() && host.closeEnabled && host.closeDelay > 0.0f) {
                        host.showCloseButton()
                    }
                } else {
                    view.postDelayed(this, 16L)
                }
            }
            18 -> {
                val task = target as Timer
                // Same update-then-clear order as code 8, for a Timer.
                task.update()
                task.scheduled = false
            }
            else -> {
                // Handles every unlisted code, negative ones and those above 18 included.
                val task = target as x_2
                // The view comes from a weak reference, so it is null once collected.
                val view = (task.e as WeakReference<ImageView?>).get()
                val imageTarget = task.f as ImageTarget
                if (view != null) {
                    val drawable = task.g as BitmapDrawable?
                    if (drawable != null) {
                        view.setImageDrawable(drawable)
                        return
                    }
                }
                // Reached when the view or the drawable is null, so nothing is set.
                Logger.error("Target ImageView or Bitmap is invalid")
            }
        }
    }
}
