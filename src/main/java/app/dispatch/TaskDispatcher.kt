/*
 * Defers one call on target until run(): code picks both the method that is invoked and the type
 * that target is cast to. A code paired with the wrong target type therefore fails with
 * ClassCastException only when the task runs. Codes 0 to 28 each have a fixed call, and any other
 * code takes the last branch. Only codes 1 and 2 carry logic of their own.
 */
package app.dispatch

import actions.PendingAction

import ads.adapter.ClearSpriteRunnable

import app.media.bridge.ItemRemoval

import androidx.compose.material.ripple.RippleHostView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker

import com.ironsource.adapters.bidmachine.banner.BidMachineBannerAdapter
import com.yandex.div.core.view2.errors.VariableMonitorView

import errors.ErrorReporter

import kotlin.jvm.internal.Ref

import yads.b51
import yads.bf_2
import yads.c93
import yads.d52
import yads.f52
import yads.gs1
import yads.jb2
import yads.k82
import yads.ln2
import yads.ma2
import yads.mc0
import yads.mj
import yads.n13
import yads.o13
import yads.og_2
import yads.pg_2
import yads.qc0
import yads.sc0
import yads.vg0
import yads.we0
import yads.xa0
import yads.xz
import yads.ze3

/**
 * Runs one deferred callback against [target]; [code] selects which one.
 */
class TaskDispatcher(
    @JvmField val target: Any,
    @JvmField val code: Int,
) : Runnable {
    override fun run() {
        when (code) {
            0 -> VariableMonitorView.a(target as VariableMonitorView)
            1 -> {
                val runnable = target as ClearSpriteRunnable
                try {
                    runnable.clear()
                } catch (e: Throwable) {
                    // Catching Throwable, Errors included, means a failing clear() is reported
                    // instead of propagating to the thread that runs this task.
                    ErrorReporter.report(e)
                }
            }
            2 -> {
                val removal = target as ItemRemoval
                // A cancelled removal is left untouched; otherwise each run takes one off
                // remaining while holding the removal's lock.
                synchronized(removal.lock) {
                    if (!removal.cancelled) {
                        removal.remaining -= 1L
                        val remaining = removal.remaining
                        // Example: with remaining at 2, the first run leaves 1 and does nothing
                        // more. The second run reaches 0 and calls complete(). Any further run
                        // drops to -1 and stores an IllegalStateException as the failure instead.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // Taking the same lock again is allowed because JVM monitors are
                                // reentrant.
                                synchronized(removal.lock) {
                                    removal.failure = error
                                }
                            } else {
                                removal.complete()
                            }
                        }
                    }
                }
            }
            3 -> b51.a(target as b51)
            4 -> bf_2.a(target as PendingAction)
            5 -> c93.a(target as c93)
            6 -> d52.a(target as f52)
            7 -> gs1.a(target as xz)
            8 -> gs1.a(target as gs1)
            9 -> jb2.a(target as jb2)
            10 -> k82.a(target as k82)
            11 -> (target as ln2).b()
            12 -> ma2.a(target as ma2)
            13 -> (target as mj).b()
            14 -> n13.a(target as o13)
            15 -> pg_2.a(target as og_2)
            16 -> (target as qc0).a()
            17 -> sc0.a(target as mc0)
            18 -> vg0.b(target as Ref.ObjectRef<*>)
            19 -> we0.a(target as we0)
            20 -> (target as xa0).d()
            21 -> ze3.a(target as ze3)
            22 -> RippleHostView.a(target as RippleHostView)
            23 -> Carousel.a(target as Carousel)
            24 -> ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            25 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            26 -> CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            27 -> InvalidationTracker.a(target as InvalidationTracker)
            28 -> CoroutineWorker.a(target as CoroutineWorker)
            else -> BidMachineBannerAdapter.b(target as BidMachineBannerAdapter)
        }
    }
}
