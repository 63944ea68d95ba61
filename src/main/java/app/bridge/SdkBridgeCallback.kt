/*
 * Bundles many unrelated callbacks into one class that implements several single-method interfaces
 * from ad, crash-reporting, analytics and review libraries. Each instance holds an integer kind
 * plus an untyped target and payload. When an interface method is invoked, it branches on kind
 * where that method serves several cases, casts target and payload to the types that branch needs,
 * and forwards to them. The three fields are read-only after construction, so an instance is built
 * for one purpose. The creator must pair kind, target and payload correctly, because a mismatch
 * shows up only as a ClassCastException when the callback runs.
 */
package app.bridge

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import app.callbacks.ScopeCallback
import app.dispatch5.DrataTiaState
import app.events.EventSetup
import app.guard.CrashGuard
import dg.AdCallbackHandler
import app.lazy2.ValueSupplier
import app.version.VersionInfo
import app.waterfall.WaterfallRequest
import com.chartboost.sdk.events.ShowEvent
import com.chartboost.sdk.impl.a2_2
import com.chartboost.sdk.impl.r2_2
import com.chartboost.sdk.impl.vj
import com.explorestack.protobuf.MessageOrBuilder
import com.velnenix.escapeaction.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.my.target.c3_2
import com.my.target.common.MyTargetActivity
import com.my.target.g7
import com.my.target.h3_2
import com.my.target.hc_2
import com.my.target.l3
import com.my.target.nativeads.NativeAdLoader
import com.my.target.nb_2
import com.my.target.o7_2
import com.my.target.p3_2
import com.my.target.v5_2
import com.my.target.w3_2
import io.bidmachine.AdRequest
import io.bidmachine.ApiRequest
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineAd
import io.bidmachine.NetworkConfig
import io.bidmachine.i2_2
import io.sentry.ILogger
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.b7_2
import io.sentry.d4
import io.sentry.f4_2
import io.sentry.g2
import io.sentry.i4
import io.sentry.r6_2
import io.sentry.t5
import io.sentry.x3_2
import io.sentry.z1_2
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import org.json.JSONObject

/**
 * Only methods that switch on kind read it; the others ignore it. A kind no branch names falls
 * through to that method's else branch rather than failing.
 */
class SdkBridgeCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : DrataTiaState, vj.b_2, ValueSupplier, OnCompleteListener<Any>, z1_2, f4_2, i4, io.sentry.util.h_2, d4, com.my.target.l_2.b_2, com.my.target.f1_2.a_2, com.my.target.j0.d, com.my.target.l1_2, com.my.target.o0_2 {

    override fun a(view: Any, insets: Any): Any =
        (target as MyTargetActivity.a_2).a(payload as FrameLayout, view as View, insets as WindowInsets)

    override fun b() {
        (target as g7).b(payload as com.my.target.k_2)
    }

    /**
     * Kinds 1 and 2 pass target and payload to class-level helpers, and any other kind treats
     * payload as a String handed to target's d.
     */
    override fun a() {
        when (kind) {
            1 -> a2_2.a(target as a2_2, payload as ShowEvent)
            2 -> com.chartboost.sdk.impl.k0_2.a(target as com.chartboost.sdk.impl.k0_2, payload as r2_2)
            else -> (target as hc_2).d(payload as String)
        }
    }

    /**
     * Each branch compares item by identity with a different reference, either the target itself
     * or a field of it. Only on a match is l called on the payload, so an equal but distinct
     * object does nothing.
     */
    override fun b(item: io.sentry.o1_2) {
        when (kind) {
            14 -> {
                val tracer = target as b7_2
                if (item === tracer) {
                    (payload as io.sentry.d1_2).l()
                }
            }
            15 -> if (item === target as io.sentry.o1_2) {
                (payload as io.sentry.d1_2).l()
            }
            else -> if (item === (target as io.sentry.android.core.internal.gestures.f).f) {
                (payload as io.sentry.d1_2).l()
            }
        }
    }

    /**
     * Kinds 22 and 25 downcast result to different types, so a result of the wrong type for the
     * kind throws before status is forwarded.
     */
    override fun a(result: com.my.target.t_2, status: com.my.target.m_2) {
        when (kind) {
            22 -> (target as c3_2).b(payload as w3_2, result as h3_2, status)
            25 -> (target as l3).b(payload as v5_2, result as p3_2, status)
            else -> (target as NativeAdLoader).a(payload as com.my.target.l_2, result as o7_2, status)
        }
    }

    override fun a(item: Any) {
        (target as nb_2).a(payload as nb_2.a_2, item as com.my.target.b_2)
    }

    /**
     * Runs only while baggage.e is true and sets it to false at the end, so a second call on the
     * same context writes nothing more.
     */
    override fun a(context: x3_2) {
        val baggage = context.c
        if (baggage.e) {
            val scope = target as io.sentry.d1_2
            val propagation = scope.x()
            val replayId = scope.n()
            baggage.b("sentry-trace_id", propagation.a.toString())
            val options = payload as r6_2
            baggage.b("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.b("sentry-release", options.getRelease())
            baggage.b("sentry-environment", options.getEnvironment())
            // The replay id is added only when it differs from io.sentry.protocol.v.c; otherwise
            // that key is not written at all.
            if (!io.sentry.protocol.v.c.equals(replayId)) {
                baggage.b("sentry-replay_id", replayId.toString())
            }
            baggage.b("sentry-transaction", null)
            if (baggage.e) {
                baggage.c = null
            }
            baggage.b("sentry-sampled", null)
            baggage.e = false
        }
    }

    override fun accept(item: Any) {
        when (kind) {
            // Kind 0 stores payload as a Block under the slot's index and value in the multimap
            // passed in as item.
            0 -> {
                val multimap = item as ValueMultimap
                val slot = target as BlockSlot
                multimap.put(slot.index, slot.value, payload as Block)
            }
            else -> {
                val marker = item as io.sentry.android.core.b0
                val cache: io.sentry.cache.a_2 = target as io.sentry.android.core.cache.a_2
                // The marker's timestamp is written as decimal text, e.g. 1700 becomes the four
                // bytes of "1700", encoded with the cache's charset.
                val timestamp = marker.e
                val logger: ILogger = (payload as SentryAndroidOptions).getLogger()
                logger.g(t5.DEBUG, "Writing last reported ANR marker with timestamp %d", timestamp)
                val options = cache.b
                val cacheDirPath = options.getCacheDirPath()
                // Without a cache directory the marker is skipped and only a debug line is logged.
                if (cacheDirPath == null) {
                    options.getLogger().g(t5.DEBUG, "Cache dir path is null, the ANR marker will not be written")
                } else {
                    val file = File(cacheDirPath, "last_anr_report")
                    // A failure while opening or writing is logged at ERROR and not rethrown; use
                    // closes the stream on both paths.
                    try {
                        FileOutputStream(file).use { fileOutputStream ->
                            fileOutputStream.write(timestamp.toString().toByteArray(io.sentry.cache.a_2.f_3))
                            fileOutputStream.flush()
                        }
                    } catch (th: Throwable) {
                        options.getLogger().b(t5.ERROR, "Error writing the ANR marker to the disk", th)
                    }
                }
            }
        }
    }

    override fun c(): Any {
        val reader = payload as g2
        // Tries the narrowest numeric type first.
        val number: Number = try {
            reader.b.nextInt()
        } catch (e: Exception) {
            try {
                reader.b.nextDouble()
            } catch (e1: Exception) {
                reader.b.nextLong()
            }
        }
        return number
    }

    fun startIfEnabled() {
        val appId = payload as String
        // Each guarded step first asks CrashGuard whether it is blocked, and throwables are
        // reported to CrashGuard rather than thrown.
        if (CrashGuard.isBlocked(EventSetup::class.java)) {
            return
        }
        try {
            val settings = target as com.facebook.internal.q_2?
            val enabled = settings != null && settings.f
            var available = false
            if (!CrashGuard.isBlocked(com.facebook.a0_2::class.java)) {
                try {
                    com.facebook.a0_2.a.e()
                    available = com.facebook.a0_2.g.a()
                } catch (th: Throwable) {
                    CrashGuard.report(com.facebook.a0_2::class.java, th)
                }
            }
            if (enabled && available) {
                val setup = EventSetup.instance
                if (CrashGuard.isBlocked(setup)) {
                    return
                }
                try {
                    // isStarted lets the start happen only once while it stays true. It is set
                    // before the task is queued, so a throw from execute still leaves it true.
                    if (EventSetup.isStarted) {
                        return
                    }
                    EventSetup.isStarted = true
                    // The work runs on the executor returned by com.facebook.j_2.c(), not on the
                    // calling thread.
                    com.facebook.j_2.c().execute(com.facebook.appevents.y_2(appId, 1))
                } catch (th2: Throwable) {
                    CrashGuard.report(setup, th2)
                }
            }
        } catch (th3: Throwable) {
            CrashGuard.report(EventSetup::class.java, th3)
        }
    }

    override fun e(): Any {
        return when (kind) {
            // Kind 19 returns the id with every hyphen removed, e.g. "ab-cd" becomes "abcd".
            19 -> {
                val id = payload as String
                // The short all-zero form stands for the full empty id.
                (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")
            }
            else -> AdCallbackHandler.hasClass(payload as SentryAndroidOptions, "androidx.core.view.ScrollingView")
        }
    }

    override fun f(scope: io.sentry.d1_2) {
        val tracker = target as io.sentry.android.core.internal.gestures.f
        // Registers on the scope a ScopeCallback of kind 17 that carries the tracker, the scope
        // and the payload.
        scope.A(ScopeCallback(tracker, scope, payload as io.sentry.o1_2, 17))
    }

    override fun get(): Any {
        when (kind) {
            // Kinds 3, 4 and 8 build log message strings; kinds 6, 7, 9, 10 and 11 return what the
            // named helpers return.
            3 -> return "(${(target as WaterfallRequest).tag}) onWaterfallRequestFail - ${payload as String}"
            4 -> return "Downgrade detected: ${target as VersionInfo} -> ${payload as VersionInfo}"
            6 -> return AdRequest.a(target as String, payload as Double)
            7 -> return AdRequest.d(target as NetworkConfig, payload as String)
            8 -> return "processClosed (${(target as io.bidmachine.h_2).l}) - ${payload as io.bidmachine.j_2}"
            9 -> return ApiRequest.a(target as Throwable, payload as URLConnection)
            10 -> return BidMachine.c(target as String, payload as MutableList<*>)
            11 -> return BidMachineAd.e(target as BidMachineAd, payload as String)
            else -> {
                // The fallback converts the payload message to JSON and prefixes it with target in
                // brackets, e.g. target "x" gives "[x] {...}".
                val json: JSONObject = i2_2.b(payload as MessageOrBuilder)
                return String.format(
                    "[%s] %s",
                    target as String,
                    json
                )
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        val activity = target as MainActivity
        // On success the activity is marked session-active with pausing disallowed before the
        // review flow launches; on failure the store is opened instead.
        if (task.isSuccessful) {
            activity.sessionActive = true
            activity.sessionPauseAllowed = false
            // task.result is read only on the success path, since reading the result of a failed
            // Play Services task throws.
            val result = task.result as ReviewInfo
            (payload as ReviewManager).launchReviewFlow(activity, result)
                .addOnCompleteListener(com.ironsource.adapters.yandex.a_2(activity, 28))
        } else {
            activity.openMarket()
        }
    }
}
