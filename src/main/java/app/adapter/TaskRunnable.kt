/*
 * Runs one of many unrelated jobs chosen by kind, and each job casts target to the type it needs,
 * so one Runnable class can be posted to handlers, executors or views for ad cleanup, SDK startup,
 * game scene teardown, countdown ticking, task scheduling and notification throttling. Kinds 0
 * through 28 have their own branches, and any other value resets a ChainStage timer. The caller
 * must pair each kind with a target of the matching type, or run() throws ClassCastException. Some
 * jobs, such as the two countdown kinds and the task loop, re-post or resubmit this same instance,
 * so one object can run many times.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.util.Log

import callback.ResultDelivery

import com.facebook.appevents.g
import com.velnenix.escapeaction.scenes.helper.HelperNotificationService
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner

import app.tasks.AdBillingListener

import io.bidmachine.AdRequest
import io.bidmachine.TrackEventType
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.j_2
import io.bidmachine.p_2
import io.bidmachine.s1_2
import io.bidmachine.t1_2
import io.sentry.r6_2
import io.sentry.t5

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import app.stage.ChainStage
import app.stage.ExitCleanupListener
import app.stage.PumpkinPuzzleScene
import app.stage.WireScene

import org.anddev.andengine.entity.primitive.Line

import ads.adapter.AdNetworkAdapter
import adapi.AdListener
import adserror.AdErrors
import adview.AdViewController
import async.AsyncCallback
import common.Utils
import completion.CompletionHandler
import concurrent.TaskRunner
import countdown.CountdownView
import deferred.DeferredRunner
import display.ScreenScale
import errors.ErrorCategory
import errors.ErrorCode
import errors.ErrorReporter
import ignite.IgniteConnection
import loading.ReleaseHandler
import logging.IgniteLog
import omid.OmidState
import timer.TimerView
import util.ErrorLog
import util.TaskPoster

import app.game.BaseScreen

import game.achievement.AchievementData
import game.achievement.EffectManager
import game.achievement.TimeAchievement

/**
 * kind is fixed at construction, so each instance always runs the same branch; target holds the
 * object directly, except through the t1_2 constructor, which stores a WeakReference instead.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The cast inside each branch is only checked at run time, so a target of the wrong type
        // fails here rather than when the runnable is built.
        when (kind) {
            28 -> (target as WireScene).engine.timer.reset()

            27 -> {
                val exitCleanupListener = target as ExitCleanupListener
                exitCleanupListener.owner.layer.detachChild(exitCleanupListener.sprite)
            }

            26 -> {
                val pumpkinPuzzleScene = target as PumpkinPuzzleScene
                // Each guide line is detached from the scene layer first and the list is cleared
                // afterwards, so running this again finds an empty list and does nothing.
                for (line in pumpkinPuzzleScene.guideLines as ArrayList<Line>) {
                    Log.i("tag", "detachLine")
                    pumpkinPuzzleScene.layer.detachChild(line)
                }
                pumpkinPuzzleScene.guideLines.clear()
            }

            25 -> {
                try {
                    val adapter = target as AdNetworkAdapter
                    // The listener is released and the field cleared only when one is set; the
                    // field is nulled after release() returns, so if release throws the field
                    // keeps its value and the error goes to ErrorLog instead of the caller.
                    val listener = adapter.listener as AdListener?
                    if (listener != null) {
                        listener.release()
                        adapter.listener = null
                    }
                } catch (th: Throwable) {
                    ErrorLog.log(th)
                }
            }

            24 -> {
                try {
                    val controller = target as AdViewController
                    // Same pattern as kind 25: destroy first, then drop the reference, with any
                    // throwable logged and swallowed.
                    val adView = controller.adView
                    if (adView != null) {
                        adView.destroy()
                        controller.adView = null
                    }
                } catch (th2: Throwable) {
                    ErrorLog.log(th2)
                }
            }

            23 -> {
                try {
                    // Activation runs only when OMID is not already active; the activated flag is
                    // set last, so if any earlier step throws, it stays unset and the error is
                    // only logged.
                    if (!Omid.isActive()) {
                        Omid.activate((target as Context))
                        Omid.updateLastActivity()
                        OmidState.partner = Partner.createPartner("Appodeal", "1.5.5")
                        OmidState.activated.set(true)
                    }
                } catch (th3: Throwable) {
                    ErrorLog.log(th3)
                }
            }

            22 -> {
                val bVar = target as io.sentry.logger.b_2
                // a() is called at least once and called again while c still holds 100 or more
                // entries.
                do {
                    bVar.a()
                } while (bVar.c.size >= 100)
                // The lock object is closed on both the normal and the failing path; if close()
                // fails while a failure is already in flight, its error is attached as suppressed,
                // so the original throwable is the one rethrown.
                val lock = io.sentry.logger.b_2.g.g()
                try {
                    if (!bVar.c.isEmpty()) {
                        bVar.c(false)
                    }
                } catch (th4: Throwable) {
                    try {
                        lock.close()
                    } catch (th5: Throwable) {
                        th4.addSuppressed(th5)
                    }
                    throw th4
                }
                lock.close()
            }

            // Kinds 16 through 21 all just invoke the target; they differ only in the number the
            // caller chose.
            21 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            20 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            19 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            18 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            17 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            16 -> (target as io.sentry.android.replay.capture.a_2).invoke()
            15 -> {
                val options: r6_2 = target as r6_2
                val cacheDirPath: String? = options.getCacheDirPath()
                // The move is skipped with a log entry when there is no cache directory or auto
                // session tracking is off, and skipped silently when the envelope disk cache is
                // not an io.sentry.cache.c.
                if (cacheDirPath == null) {
                    options.getLogger().g(t5.INFO, "Cache dir is not set, not moving the previous session.")
                } else if (!options.isEnableAutoSessionTracking()) {
                    options.getLogger().g(t5.DEBUG, "Session tracking is disabled, bailing from previous session mover.")
                } else {
                    val envelopeDiskCache = options.getEnvelopeDiskCache()
                    if (envelopeDiskCache is io.sentry.cache.c) {
                        val file: File =
                            File(
                                cacheDirPath,
                                "session.json",
                            )
                        val file2: File =
                            File(
                                cacheDirPath,
                                "previous_session.json",
                            )
                        // h receives session.json and previous_session.json from the same cache
                        // directory; g.countDown() is reached only on this path, never on the skip
                        // paths above.
                        envelopeDiskCache.h(
                            file,
                            file2,
                        )
                        envelopeDiskCache.g.countDown()
                    }
                }
            }

            14 -> {
                // The referent may already be gone, because the secondary constructor wrapped it
                // in a WeakReference, and then nothing happens; otherwise an InitLoading event is
                // started on c before s1_2 is posted.
                val t1_2: t1_2? = (target as WeakReference<*>).get() as t1_2?
                if (t1_2 != null) {
                    t1_2.c.eventStart(TrackEventType.InitLoading, null)
                    TaskPoster.post(
                        s1_2(
                            t1_2,
                        ),
                    )
                }
            }

            13 -> {
                try {
                    // Errors from onDestroy are logged, and u is cleared after the try in every
                    // case, including when onDestroy throws.
                    val ad = (target as j_2).u
                    if (ad != null) {
                        ad.onDestroy()
                    }
                } catch (th6: Throwable) {
                    ErrorLog.log(th6)
                }
                (target as j_2).u = null
            }

            12 -> {
                val apiClient: p_2 = p_2.a()
                val adRequest: AdRequest = target as AdRequest
                // A null from d(...) counts as failure: the request is failed with
                // AdErrors.requestFailed and then cancelled, while any non-null value goes to
                // processApiRequestSuccess.
                val response = apiClient.d(adRequest.adRequestParameters)
                if (response != null) {
                    adRequest.processApiRequestSuccess(response)
                } else {
                    adRequest.processApiRequestFail(AdErrors.requestFailed, false)
                    adRequest.cancel()
                }
            }

            11 -> {
                // Worker loop that keeps taking tasks until awaitTaskToRun returns null, which
                // ends run(); the wait is made while holding the runner's monitor.
                while (true) {
                    val runner = target as TaskRunner
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    // Timing and logging happen only when FINE logging is on; otherwise startNanos
                    // is -1 and is never read.
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        Utils.logTask(task, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (e: Throwable) {
                        // Hand this loop to another thread before the failure propagates
                        val failure = try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // e is rethrown when the resubmit succeeds; if execute itself throws,
                            // that second throwable is thrown instead and the task's own failure
                            // is dropped, and a non-ThreadPoolExecutor backend makes the cast
                            // throw into this same catch.
                            e
                        } catch (e2: Throwable) {
                            e2
                        }
                        if (loggable) {
                            Utils.logTask(task, queue, "failed a run in " + Utils.formatDuration(System.nanoTime() - startNanos))
                        }
                        throw failure
                    }
                    if (loggable) {
                        Utils.logTask(task, queue, "finished run in " + Utils.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }

            10 -> (target as CompletionHandler).handle(null)
            9 -> {
                // Nothing happens unless the engine's current scene is a BaseScreen; onPrepare
                // runs before the achievement search, even when no TimeAchievement is found.
                if (ScreenScale.engine.scene is BaseScreen) {
                    val baseScreen = ScreenScale.engine.scene as BaseScreen
                    baseScreen.onPrepare()
                    val it = ((target as AdBillingListener).activity.achievementManager.store.achievements as ArrayList<*>).iterator()
                    // Only the first time-based achievement is reported
                    var next: AchievementData
                    // The loop ends either by returning when the list runs out, so no effect is
                    // triggered, or when next is a TimeAchievement.
                    do {
                        if (!it.hasNext()) {
                            return
                        }
                        next = it.next() as AchievementData
                    } while (next !is TimeAchievement)
                    EffectManager.getInstance().trigger(next.achievementId, baseScreen.gameState)
                }
            }

            8 -> {
                // Binding happens while holding the connection's lock, and a null context skips
                // the bind silently.
                synchronized((target as IgniteConnection).lock) {
                    val intent: Intent = Intent()
                    intent.setClassName((target as IgniteConnection).servicePackage, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    val connection = target as IgniteConnection
                    val context: Context? = connection.context
                    if (context != null) {
                        try {
                            // connection is passed as the ServiceConnection that receives the bind
                            // callbacks.
                            context.bindService(intent, connection, 1)
                        } catch (th7: Throwable) {
                            val args = arrayOf<Any>(th7)
                            val logger = IgniteLog.instance.logger
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", *args)
                            }
                            val message = th7.message
                            // A bind failure is always logged when a logger exists, but it is
                            // reported to ErrorReporter only when its message is null or lacks
                            // "Too many bind requests".
                            if (message == null || !message.contains("Too many bind requests")) {
                                ErrorReporter.report(
                                    ErrorCategory.ONE_DT_GENERAL_ERROR,
                                    Utils.buildError(
                                        th7,
                                        ErrorCode.IGNITE_SERVICE_UNAVAILABLE,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            7 -> (target as ReleaseHandler).onLoaderReleased()
            6 -> {
                val bVar2 = target as TimerView
                // When indicator is null the timer stops for good: nothing is updated and no
                // further tick is posted.
                if (bVar2.indicator != null) {
                    val aVar = bVar2.state
                    var elapsed = aVar.elapsed
                    // Each tick adds 50 ms only while the view is shown, so hidden time does not
                    // count. Example: duration 5000 and elapsed 1250 give 100*1250/5000 = 25
                    // percent and ceil(3750/1000.0) = 4 seconds left.
                    if (bVar2.isShown) {
                        elapsed += 50L
                        aVar.elapsed = elapsed
                        val indicator = bVar2.indicator
                        val duration = aVar.duration
                        indicator.update(
                            (100L * elapsed / duration).toInt(),
                            Math.ceil((duration - elapsed) / 1000.0).toInt(),
                        )
                    }
                    // Once elapsed reaches duration, the view is finished and onComplete is called
                    // only if delay is positive and a listener is set; otherwise this same
                    // runnable is posted again after 50 ms, which keeps the tick going.
                    if (elapsed >= aVar.duration) {
                        bVar2.finish()
                        if (aVar.delay > 0.0f) {
                            val listener = bVar2.listener
                            if (listener != null) {
                                listener.onComplete()
                            }
                        }
                    } else {
                        bVar2.postDelayed(this, 50L)
                    }
                }
            }

            5 -> (target as DeferredRunner).task.run()
            4 -> (target as AsyncCallback).onResult(null)
            // Same ticking logic as kind 6, applied to a CountdownView and its progressOverlay.
            3 -> {
                val cVar = target as CountdownView
                if (cVar.progressOverlay != null) {
                    val dVar = cVar.state
                    var elapsed = dVar.elapsed
                    if (cVar.isShown) {
                        elapsed += 50L
                        dVar.elapsed = elapsed
                        val overlay = cVar.progressOverlay
                        val duration = dVar.duration
                        overlay.update(
                            (100L * elapsed / duration).toInt(),
                            Math.ceil((duration - elapsed) / 1000.0).toInt(),
                        )
                    }
                    if (elapsed >= dVar.duration) {
                        cVar.finish()
                        if (dVar.delay > 0.0f) {
                            val listener = cVar.listener
                            if (listener != null) {
                                listener.onComplete()
                            }
                        }
                    } else {
                        cVar.postDelayed(this, 50L)
                    }
                }
            }

            2 -> {
                val delivery = target as ResultDelivery
                delivery.deliver(delivery.result)
            }

            // Clears window flag 128 on the video player activity; exceptions are logged, not
            // thrown.
            1 -> try {
                (target as VideoPlayerActivity).getWindow().clearFlags(
                    128,
                )
            } catch (th8: Exception) {
                ErrorLog.log(
                    th8,
                )
            }

            0 -> {
                // A missing key reads as 0, so the first run always notifies. Example: a last time
                // of 1,000 and a current time of 86,401,000 give sinceLast 86,400,000 ms, exactly
                // one day, so the notification goes out.
                val j: Long = g.j().getLong("lastNotifSentTime", 0L)
                val sinceLast = System.currentTimeMillis() - j
                val helperNotificationService: HelperNotificationService = target as HelperNotificationService
                if (sinceLast >= 86400000L) {
                    helperNotificationService.notificationManager.notify(
                        1,
                        helperNotificationService.notification,
                    )
                    // The new time is stored only after notify() has been called, so a throw from
                    // notify leaves the old time in place.
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    g.j().edit().putLong("lastNotifSentTime", currentTimeMillis).apply()
                }
                // The service stops itself whether or not a notification was sent.
                helperNotificationService.stopSelf()
            }

            else -> (target as ChainStage).engine.timer.reset()
        }
    }

    /**
     * Wraps the task in a WeakReference with kind 14, so this runnable does not keep it alive;
     * run() handles a cleared reference.
     */
    constructor(task: t1_2) : this(
        WeakReference<t1_2?>(
            task,
        ),
        14,
    )
}
