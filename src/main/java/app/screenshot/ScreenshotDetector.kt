/*
 * Periodically captures the given view into a bitmap and runs each detection algorithm on it. Work
 * goes through DetectorTaskManager on the default dispatcher pool. pendingTasks and completedTasks
 * are copy-on-write lists, because detection tasks and release can touch them from different
 * threads, and MultiAdapter reports results to callback.
 */
package app.screenshot

import android.graphics.Bitmap
import android.os.Handler
import android.view.View

import algorithms.DetectionAlgorithm
import callbacks.DetectionCallback
import capture.CaptureLoop
import coroutines.Block
import coroutines.CoroutineHelpers
import coroutines.DispatcherPool
import tasks.DetectorTaskManager

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class ScreenshotDetector(
    view: View,
    @JvmField val screenshotHandler: Handler,
    @JvmField val scale: Double,
    @JvmField val algorithms: ArrayList<DetectionAlgorithm>,
    @JvmField val callback: DetectionCallback,
) : CaptureLoop() {
    @JvmField val taskManager = DetectorTaskManager(
        CoroutineHelpers.scopeOf(
            Block("DetectorTaskManager").plus(CoroutineHelpers.newJob()).plus(DispatcherPool.DEFAULT)
        )
    )
    /**
     * Holding the view weakly lets it be collected once gone, and capture then stops silently.
     */
    @JvmField val viewRef: WeakReference<View> = WeakReference(view)
    @JvmField val pendingTasks = CopyOnWriteArrayList<ReshuffleAction>()
    @JvmField val completedTasks = CopyOnWriteArrayList<Any>()

    /**
     * Only a cancelling release cancels and forgets outstanding tasks; otherwise they run to
     * completion.
     */
    override fun release(cancel: Boolean) {
        super.release(cancel)
        if (cancel) {
            for (task in pendingTasks) {
                taskManager.cancel(task)
            }
            pendingTasks.clear()
        }
    }

    override fun takeScreenshot() {
        val view = viewRef.get() ?: return
        val config = Bitmap.Config.ARGB_8888
        // The MultiAdapter with this detector as target receives the captured bitmap in
        // processBitmap.
        com.facebook.internal.b0.c(view, screenshotHandler, config, MultiAdapter(this, 0))
    }
}
