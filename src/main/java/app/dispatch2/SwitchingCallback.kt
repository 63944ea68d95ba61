/*
 * Routes callbacks from many unrelated listener interfaces through one class that holds up to
 * three captured values and an integer kind. Each interface method casts first, second and third
 * to the types its caller expects and hands them, with the callback's own arguments, to a helper
 * or to inline logic; a value of the wrong type throws ClassCastException at the cast. The kind is
 * read only by the two-argument a overload and by then, where one signature serves two callers.
 * All four fields are val, so an instance never changes after construction, though the objects it
 * captured may.
 */
package app.dispatch2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import androidx.core.os.CancellationSignal
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition

import com.applovin.impl.l8_2
import com.applovin.impl.s4
import com.applovin.sdk.AppLovinPostbackListener
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.my.target.common.models.ImageData
import com.my.target.h6_2
import com.my.target.t_2
import com.startapp.sdk.ads.banner.BannerCreator
import com.startapp.sdk.ads.banner.BannerRequest

import app.lazy2.ValueSupplier

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.b7_2
import io.sentry.c7
import io.sentry.d7
import io.sentry.e4
import io.sentry.e7
import io.sentry.f4_2
import io.sentry.g7
import io.sentry.k5
import io.sentry.n0_2
import io.sentry.r6_2
import io.sentry.t5
import io.sentry.y4

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import yads.fp1

/**
 * Shared callback that forwards to one of several targets; [kind] selects the target
 * where one interface method serves more than one caller.
 */
class SwitchingCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : fp1, CancellationSignal.OnCancelListener, s4.b_2, com.applovin.impl.s2_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, NativeAd.OnNativeAdLoadedListener, Continuation<Any?, Any?>, OnSuccessListener<Any?>, BannerRequest.Callback, n9.d, ga.l_2, ValueSupplier, e4, g7, f4_2, com.my.target.a3_2.b_2, com.my.target.l_2.b_2, SynchronizationGuard.CriticalSection<Any?>, FunctionWithThrowable<Any?, Any?> {

    /**
     * Kind 3 sends the captured values to the p_2 helper. Every other kind, not just one specific
     * value, falls to the q_2 helper, which reads second as a List.
     */
    override fun a(j: com.applovin.impl.j2?, r2: com.applovin.impl.r2_2?) {
        when (this.kind) {
            3 -> {
                com.applovin.impl.p_2.d(this.first as com.applovin.impl.p_2?, this.second as com.applovin.impl.sdk.k_2?, this.third as com.applovin.impl.n_2?, j, r2)
            }

            else -> {
                com.applovin.impl.q_2.c(this.first as com.applovin.impl.q_2?, this.second as List<*>?, this.third as com.applovin.impl.sdk.k_2?, j, r2)
            }
        }
    }

    /**
     * Here first is the receiver of the call rather than an argument, so it must be a non-null l_2
     * or the cast throws.
     */
    override fun a(t: t_2?, m: com.my.target.m_2?) {
        (this.first as com.my.target.l_2).a(this.second as h6_2?, this.third as Context?, t, m)
    }

    /**
     * The boolean is passed through unchanged, and first travels as the WeakReference itself
     * rather than its referent.
     */
    override fun a(z: Boolean) {
        com.my.target.a3_2.a(this.first as WeakReference<*>?, this.second as ImageData?, this.third as com.my.target.a3_2.b_2?, z)
    }

    /**
     * Both extra arguments arrive untyped and are cast to String?, so null passes through while
     * any other type throws.
     */
    override fun a(z: Boolean, str: Any?, androidId: Any?) {
        l8_2.d(this.first as l8_2?, this.second as AppLovinPostbackListener?, this.third as String?, z, str as String?, androidId as String?)
    }

    /**
     * Ends the session held on the scope using the event in second; a null session is only logged
     * at INFO and nothing else happens.
     */
    override fun a(crudeCalendar: d7?) {
        val client = this.first as y4
        if (crudeCalendar != null) {
            val event = this.second as k5
            // The status starts as Crashed when event.d() is non-null, otherwise null; the crashed
            // flag is also true when event.e() is true.
            var sessionEndStatus: c7? = if (event.d() != null) c7.Crashed else null
            val isCrashed = c7.Crashed == sessionEndStatus || event.e()
            val headers = event.e
            // The user agent is read only from an exact lowercase "user-agent" key, and only when
            // both the headers object and its map exist.
            val userAgent = if (headers != null && headers.g != null && headers.g.containsKey("user-agent")) event.e.g.get("user-agent") as String? else null

            var sessionEndMessage: String? = null
            // A hint of type a_2 under this key replaces the status with Abnormal and supplies the
            // end message. With no such hint the message stays null and the status stays as
            // computed above.
            val typeCheckHint = (this.third as n0_2).b("sentry:typeCheckHint")
            if (typeCheckHint is io.sentry.hints.a_2) {
                sessionEndMessage = typeCheckHint.c()
                sessionEndStatus = c7.Abnormal
            }
            // b runs with a fresh q_2.a() value only when c accepts the update and the session's
            // status h has moved away from Ok.
            if (crudeCalendar.c(sessionEndStatus, userAgent, isCrashed, sessionEndMessage) && crudeCalendar.h != c7.Ok) {
                crudeCalendar.b(io.sentry.q_2.a())
            }
        } else {
            client.b.getLogger().g(t5.INFO, "Session is null on scope.withSession")
        }
    }

    /**
     * The accepted value is the receiver, and only field a of first is passed on.
     */
    override fun accept(t: Any?) {
        (t as da.l0_2).p((this.first as da.k0_2).a, this.second as da.f0?, this.third as da.b0?)
    }

    /**
     * The function input must be an ActivityManager or null; the helper's result becomes the
     * function's result.
     */
    override fun apply(t: Any?): Any? {
        return io.appmetrica.analytics.screenshot.impl.d0.a(
            this.first as io.appmetrica.analytics.screenshot.impl.g0_2?,
            this.second as io.appmetrica.analytics.screenshot.impl.d0?,
            this.third as io.appmetrica.analytics.screenshot.impl.n_2?,
            t as ActivityManager?
        )
    }

    /**
     * The transaction in third is bound through second's k only when no span is active. Otherwise
     * the scope is left as it is and a DEBUG message names the transaction.
     */
    override fun b(activeSpan: io.sentry.o1_2?) {
        val listener = this.first as io.sentry.android.core.internal.gestures.f
        val transaction = this.third as io.sentry.o1_2?

        if (activeSpan == null) {
            val system: io.sentry.d1_2 = this.second as io.sentry.d1_2
            system.k(transaction)
        } else {
            listener.d_3.getLogger().g(t5.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction!!.getName())
        }
    }

    /**
     * Builds one ga.k_2 for each index from 0 to trackSelection.a minus one, pairing each with
     * intArray at the same index. With a = 2 it reads intArray[0] and intArray[1]; with a = 0 the
     * list is empty. intArray needs at least a entries.
     */
    override fun c(streamerErrorCode: Int, trackSelection: k9.q0_2, intArray: IntArray): ImmutableList<*> {
        val resolvers = ImmutableList.builder<Any>()
        for (index in 0 until trackSelection.a) {
            val id3PmtErrorCode = intArray[index]
            resolvers.add(ga.k_2(streamerErrorCode, trackSelection, index, this.first as ga.i_2?, id3PmtErrorCode, this.second as String?, this.third as String?))
        }
        return resolvers.build()
    }

    /**
     * The optional observer in second gets the status first, then frame metrics are recorded for
     * the activity, then listeners are published into third.
     */
    override fun d(status: e7) {
        val tracer = this.first as b7_2

        val observer = this.second as g7?
        observer?.d(status)

        // With no activity record on tracer.r, frame tracking is skipped entirely and only the
        // listener step runs.
        val activityLifecycle = tracer.r.j
        if (activityLifecycle != null) {
            val lifecycleObserver = activityLifecycle.b as ActivityLifecycleIntegration
            // The activity is held weakly; once it has been collected, a warning is logged instead
            // of measuring.
            val activity = (activityLifecycle.c as WeakReference<*>).get() as Activity?
            if (activity != null) {
                val activityName = tracer.a
                val r = lifecycleObserver.r

                // Store the frame counts collected since the activity was first seen
                (r.h as io.sentry.util.a_2).g().use {
                    if (r.m()) {
                        val action = io.sentry.android.core.b_2(r, activity, 1)
                        r.o(action, null)
                        // Removing the start snapshot means an activity's counts are consumed at
                        // most once.
                        @Suppress("UNCHECKED_CAST")
                        val frameCounts = (r.f_3 as WeakHashMap<Any?, Any?>).remove(activity) as io.sentry.android.core.c?
                        val result = frameCounts?.let {
                            // The delta is the current counts minus the start snapshot, field by
                            // field. A start of (100, 5, 1) and a current reading of (160, 8, 1)
                            // give (60, 3, 0).
                            val currentFrameCounts = r.g()
                            if (currentFrameCounts != null) {
                                io.sentry.android.core.c(
                                    currentFrameCounts.a - it.a,
                                    currentFrameCounts.b - it.b,
                                    currentFrameCounts.c - it.c
                                )
                            } else {
                                // Without a current reading the delta is null and nothing is
                                // recorded.
                                null
                            }
                        }
                        if (result != null) {
                            val frameDelta = result
                            val totalFrames = frameDelta.a
                            val slowFrames = frameDelta.b
                            val frozenFrames = frameDelta.c
                            // An all-zero delta writes no measurements.
                            if (totalFrames != 0 || slowFrames != 0 || frozenFrames != 0) {
                                // Each count is wrapped with the unit string "none".
                                val totalFramesLabel = io.sentry.protocol.l_2("none", totalFrames)
                                val slowFramesLabel = io.sentry.protocol.l_2("none", slowFrames)
                                val frozenFramesLabel = io.sentry.protocol.l_2("none", frozenFrames)
                                val measurements = HashMap<String, Any>()
                                measurements["frames_total"] = totalFramesLabel
                                measurements["frames_slow"] = slowFramesLabel
                                measurements["frames_frozen"] = frozenFramesLabel
                                // The map is keyed by the tracer's name in a, so a later write for
                                // the same name replaces the earlier one.
                                @Suppress("UNCHECKED_CAST")
                                (r.e as ConcurrentHashMap<Any?, Any?>)[activityName] = measurements
                            }
                        }
                    }
                }
            } else {
                // When this logger is null, the destroyed-activity case passes silently.
                val iLogger: r6_2? = lifecycleObserver.e_3
                if (iLogger != null) {
                    iLogger.getLogger().g(t5.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", activityLifecycle.d as String?)
                }
            }
        }

        // A null factory leaves the AtomicReference in third untouched.
        val eventListenerFactory = tracer.q
        if (eventListenerFactory != null) {
            val eventListeners = eventListenerFactory.b(tracer)
            @Suppress("UNCHECKED_CAST")
            (this.third as AtomicReference<Any?>).set(eventListeners)
        }
    }

    /**
     * The event is written to the store before its transport context is scheduled. It returns null
     * to satisfy the critical-section contract.
     */
    override fun execute(): Any? {
        val scheduler = this.first as DefaultScheduler
        val eventStore: EventStore = scheduler.d
        val transportContext = this.second as TransportContext?
        eventStore.persist(transportContext, this.third as EventInternal?)
        scheduler.a.schedule(transportContext, 1)
        return null
    }

    /**
     * Builds the text from the three values' string forms; a null third prints as "null".
     */
    override fun get(): Any {
        return "Upgrade detected: " + (this.first as wd.a_2) + " -> " + (this.second as wd.a_2) + ", last max version: " + (this.third as wd.a_2?)
    }

    override fun onCancel() {
        FragmentTransitionSupport.a(this.first as Runnable?, this.second as Transition?, this.third as Runnable?)
    }

    /**
     * third is a FormError captured earlier and is passed along with the newly reported one.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a_2.c(
            this.first as com.applovin.impl.privacy.cmp.a_2?,
            this.second as com.applovin.impl.privacy.cmp.a_2.a_3?,
            this.third as FormError?,
            formError
        )
    }

    /**
     * Carries the captured activity and callback into the helper once consent info updates.
     */
    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.b(
            this.first as com.applovin.impl.privacy.cmp.a_2?,
            this.second as Activity?,
            this.third as com.applovin.impl.privacy.cmp.a_2.a_3?
        )
    }

    /**
     * Passes the captured request, callback and string along with the creator and the failure
     * text.
     */
    override fun onFinished(bannerCreator: BannerCreator?, failedWhileCachingHtml: String?) {
        BannerRequest.c(this.first as BannerRequest?, this.second as BannerRequest.Callback?, this.third as String?, bannerCreator, failedWhileCachingHtml)
    }

    /**
     * Gives the loaded ad to the helper along with the captured context and callback.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        com.appodeal.ads.adapters.admobnative.mrec.b_2.a(
            this.first as com.appodeal.ads.adapters.admobnative.mrec.b_2?,
            this.second as Context?,
            this.third as UnifiedMrecCallback?,
            nativeAd
        )
    }

    /**
     * The success value is cast to ConfigContainer, and the captured task and subscriber go with
     * it.
     */
    override fun onSuccess(t: Any?) {
        RolloutsStateSubscriptionsHandler.a(this.first as RolloutsStateSubscriptionsHandler?, this.second as Task<*>?, this.third as RolloutsStateSubscriber?, t as ConfigContainer?)
    }

    /**
     * Kind 8 goes to FirebaseRemoteConfig and any other kind goes to ConfigRealtimeHttpClient.
     * Both receive the two captured tasks plus the finished one, and the helper's result becomes
     * the continuation's value.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            8 -> FirebaseRemoteConfig.i(first as FirebaseRemoteConfig?, second as Task<*>?, third as Task<*>?, task)
            else -> ConfigRealtimeHttpClient.b(first as ConfigRealtimeHttpClient?, second as Task<*>?, third as Task<*>?, task)
        }
    }
}
