/*
 * Supplies a base serialization encoder together with a set of standalone helpers for ad
 * rendering, logging, coroutines and JSON output. Every typed element write first calls the
 * encodeElement hook and then the matching single-value method. Each of those single-value methods
 * funnels into encodeValue, which throws EncodingFailure unless a subclass overrides it. Structure
 * and inline requests return the same instance, so nested values pass through the same hooks. The
 * companion object holds process-wide mutable fields: debugEnabled gates both logging helpers, and
 * firstLaunchRecorded and firstLaunchTime cache the launch timestamp after the first call to
 * getElapsedSinceFirstLaunch.
 */
package app.stage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import channel.ClosableChannel
import channel.CloseHandler
import channel.Producer
import clicks.ClickDeduplicator
import com.moloco.sdk.internal.f0
import com.moloco.sdk.internal.g0_2
import com.moloco.sdk.internal.m_2
import com.moloco.sdk.internal.n_2
import com.moloco.sdk.internal.publisher.r1_2
import com.moloco.sdk.internal.services.t_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import coroutine.CancellableCall
import coroutine.DispatchFailure
import coroutine.FailedState
import coroutine.JobStates
import coroutine.TaskHandle
import coroutine.TimeoutFailure
import encoding.StructureEncoder
import errors.EncodingFailure
import io.sentry.ILogger
import io.sentry.i2_2
import io.sentry.w4_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.logs.analytic.Precision
import schema.IndexedDescriptor
import scope.ScopedTask
import time.TimeMarkPoint
import time.TimeSpan
import tracking.AdTrackingData

/**
 * Encoder base that rejects every value unless a subclass handles it,
 * plus shared helpers for ad rendering, logging and coroutines.
 */
abstract class AdaptiveRenderingUtils : Encoder, StructureEncoder {

    /**
     * Every element override in this class has the same two steps: the encodeElement hook receives
     * the position, then the single-value method receives the value. A subclass that overrides
     * only encodeElement therefore sees each element's descriptor and index before its value is
     * written.
     */
    override fun encodeByteElement(descriptor: IndexedDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        f(value)
    }

    /**
     * Null values never reach encodeValue; a subclass must override B itself to accept nulls.
     */
    override fun B() {
        throw EncodingFailure("'null' is not supported by default")
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        n(value)
    }

    /**
     * Unlike the other element overrides, this one takes index and value before the descriptor, so
     * callers must pass its arguments in that order.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        s(value)
    }

    /**
     * The char is boxed and handed to the shared fallback, so by default it fails with the same
     * EncodingFailure as every other primitive.
     */
    override fun E(value: Char) {
        encodeValue(value)
    }

    override fun encodeShortElement(descriptor: IndexedDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        l(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        w(value)
    }

    /**
     * Called before each element is written; does nothing by default.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Fallback for every primitive value: always fails unless overridden.
     */
    open fun encodeValue(value: Any) {
        // The message names both the runtime class of the rejected value and the concrete encoder
        // class, which shows which subclass lacks an override.
        throw EncodingFailure(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )
    }

    /**
     * Returning this means nested structures write through the same hooks, and since endStructure
     * does nothing, no per-structure state has to be pushed or popped.
     */
    override fun b(descriptor: SerialDescriptor): StructureEncoder {
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T,
    ) {
        // The hook runs before the serializer and value are passed on to x, so element position
        // handling matches the primitive elements.
        encodeElement(descriptor, index)
        x(serializer, value)
    }

    override fun f(value: Byte) {
        encodeValue(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?,
    ) {
        // The value may be null here and is passed on to p unchanged after the position hook.
        encodeElement(descriptor, index)
        p(serializer, value)
    }

    override fun encodeCharElement(descriptor: IndexedDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        E(value)
    }

    /**
     * An enum is written as its index through encodeValue, so by default enums fail exactly like
     * plain Int values.
     */
    override fun i(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    /**
     * The inline encoder is obtained for the element's own descriptor; since k returns this by
     * default, the inline value is written by this same instance.
     */
    override fun encodeInlineElement(descriptor: IndexedDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        return k(descriptor.elementDescriptor(index))
    }

    override fun k(descriptor: SerialDescriptor): Encoder {
        return this
    }

    override fun l(value: Short) {
        encodeValue(value)
    }

    override fun m(value: Boolean) {
        encodeValue(value)
    }

    override fun n(value: Float) {
        encodeValue(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        m(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        v(value)
    }

    override fun s(value: Int) {
        encodeValue(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        y(value)
    }

    override fun v(value: String) {
        encodeValue(value)
    }

    override fun w(value: Double) {
        encodeValue(value)
    }

    override fun y(value: Long) {
        encodeValue(value)
    }

    companion object {
        /**
         * Set to true once getElapsedSinceFirstLaunch has loaded or stored the launch time; until
         * then firstLaunchTime is not meaningful.
         */
        @JvmField
        var firstLaunchRecorded: Boolean = false

        /**
         * When false, which is the default, logAdaptive and logThrowable return at once and
         * nothing is logged.
         */
        @JvmField
        var debugEnabled: Boolean = false

        /**
         * Holds the launch time in wall-clock milliseconds once cached; it stays 0 until the first
         * elapsed-time query.
         */
        @JvmField
        var firstLaunchTime: Long = 0

        /**
         * Logs a formatted message under the AdaptiveRendering tag when debug logging is enabled.
         */
        @JvmStatic
        fun logAdaptive(
            prefix: Any?,
            isError: Boolean,
            message: String,
            vararg args: Any?,
        ) {
            // Returning before any formatting means disabled logging costs no String.format work.
            if (!debugEnabled) return

            var msg = message

            // Formatting happens only when arguments are given, so a message without args is
            // logged verbatim even if it contains a % sign.
            if (args.isNotEmpty()) {
                try {
                    // If the pattern and arguments do not match, the exception is swallowed and
                    // the raw pattern is logged instead.
                    msg = String.format(message, *args)
                } catch (_: Throwable) {
                    // keep original message if formatting fails
                }
            }

            // A null prefix, or one whose text is empty, adds no brackets; for example prefix
            // "Banner", message "loaded %d" and args 3 produce "[Banner] loaded 3".
            if (prefix != null) {
                val prefixText = prefix.toString()
                if (!TextUtils.isEmpty(prefixText)) {
                    msg = "[$prefixText] $msg"
                }
            }

            if (isError) {
                Log.e("AdaptiveRendering", msg)
            } else {
                Log.d("AdaptiveRendering", msg)
            }
        }

        @JvmStatic
        fun logThrowable(e: Throwable) {
            if (!debugEnabled) return

            // Unknown-host failures are printed to the standard error stream, while every other
            // throwable goes to the log as a warning under the same tag.
            if (e is UnknownHostException) {
                e.printStackTrace()
            } else {
                Log.w("AdaptiveRendering", e)
            }
        }

        /**
         * Converts a price per thousand into an estimated USD AdValue.
         */
        @JvmStatic
        fun toAdValue(price: Double?): AdValue {
            // A null price counts as 0; for example a price of 2.5 per thousand becomes 0.0025
            // USD, marked as an estimate.
            val value = (price ?: 0.0) / 1000.0
            val currency = "USD"
            val precision = Precision.Estimated

            return AdValue(
                value,
                currency,
                precision
            )
        }

        /**
         * Suspends until the producer's channel is closed, then runs [onComplete],
         * also when the wait fails or is cancelled.
         */
        @JvmStatic
        suspend fun awaitCloseAndRun(
            source: Producer,
            onComplete: () -> Unit,
        ) {
            // The check runs before the try block, so a call from a coroutine whose TaskHandle is
            // not source throws IllegalStateException without running onComplete.
            check(coroutineContext[TaskHandle.Key] === source) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // The intercepted continuation makes the resume go through the caller's
                // dispatcher; the close handler registered on the channel is what later resumes
                // this call.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = CancellableCall(continuation.intercepted(), 1)
                    cancellable.initCancellation()
                    // Resumes the suspended call once the channel closes
                    (source as ClosableChannel).onClose(CloseHandler(cancellable, 0))
                    cancellable.awaitResult()
                }
            } finally {
                // The finally block runs onComplete whether the wait ended because the channel
                // closed or because the coroutine was cancelled or failed while suspended.
                onComplete()
            }
        }

        /**
         * Creates the show listener wrapper that tracks SDK events and click deduplication.
         */
        @JvmStatic
        fun createShowController(
            callback: AdShowListener?,
            appLifecycleTrackerService: t_2,
            customUserEventBuilderService: com.moloco.sdk.internal.services.events.c,
            provideSdkEvents: () -> Unit,
            provideBUrlData: () -> Unit,
            adType: AdFormatType,
            metricsRecorder: com.moloco.sdk.acm.recorder.c,
        ): r1_2 {
            // Both trackers are read from shared holders and cast to the concrete types, so a
            // holder with another type throws ClassCastException here.
            val sdkEventUrlTracker = g0_2.a.value as f0
            val bUrlTracker = n_2.a.value as m_2
            // A new deduplicator is created per call, so click deduplication state is not shared
            // between controllers.
            val acmClickDeduper = ClickDeduplicator(metricsRecorder)

            return r1_2(
                callback,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                provideSdkEvents,
                provideBUrlData,
                sdkEventUrlTracker,
                bUrlTracker,
                adType,
                metricsRecorder,
                acmClickDeduper
            )
        }

        /**
         * Builds the VAST ad renderer from the linear video, the optional companion
         * and the optional DEC parts of the ad.
         */
        @JvmStatic
        fun createVastRenderAd(
            ad: a_2,
            externalLinkHandler: z1_2,
            context: Context,
            customUserEventBuilderService: i_2,
            shouldMuteOnStart: Boolean,
            hideControlsOnFinish: Boolean?,
            videoView: Int,
            endCard: Int,
            animationStyles: Int,
            showCompanionAd: Boolean,
            clicksEnabled: Boolean,
            linkHandler: k_2,
        ): r_2 {
            // The linear part is always used; the companion and DEC parts are added only when
            // present.
            val vastModel = ad.a

            val videoAd = h_2(
                vastModel,
                shouldMuteOnStart,
                hideControlsOnFinish,
                videoView,
                showCompanionAd,
                clicksEnabled,
                context,
                customUserEventBuilderService,
                externalLinkHandler,
                linkHandler
            )

            val videoRenderer = c0_2(videoAd)

            val companionAdModel = ad.b
            val companionRenderer = if (companionAdModel != null) {
                val companionData = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2(
                    companionAdModel,
                    endCard.coerceAtLeast(0),
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    shouldMuteOnStart,
                    linkHandler
                )

                a0_2(companionData)
            } else {
                null
            }

            val decCompanionModel = ad.e
            val decCompanionRenderer = if (decCompanionModel != null) {
                // The DEC part also receives the g field of the linear model, so it depends on the
                // linear data as well as its own model.
                val decompAd = vastModel.g
                val companionData = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c(
                    decCompanionModel,
                    decompAd,
                    animationStyles.coerceAtLeast(0),
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    linkHandler
                )

                b0(companionData)
            } else {
                null
            }

            // Absent parts are dropped, and the order stays video, companion, DEC; for example, an
            // ad with no companion yields the list video then DEC.
            val renderers = listOfNotNull<e0_2>(
                videoRenderer,
                companionRenderer,
                decCompanionRenderer
            )

            // The tracking data is assembled from both the linear model and the ad, and the
            // constructor takes impression, verification and click URLs in that order.
            val verificationNotExecutedUrls = vastModel.f.n
            val impressionUrls = ad.c
            val clickUrls = ad.d

            val errorUrlProvider = AdTrackingData(
                impressionUrls,
                verificationNotExecutedUrls,
                clickUrls
            )

            return r_2(
                renderers,
                errorUrlProvider
            )
        }

        /**
         * Starts [function] undispatched on [block] with [source] as completion and
         * returns its result, or COROUTINE_SUSPENDED while it is still running.
         */
        @JvmStatic
        fun runCollectingResult(
            source: ScopedTask,
            includeReceiver: Boolean,
            block: ScopedTask,
            function: suspend ScopedTask.() -> Any?,
        ): Any? {
            // The function is started on block with source as its completion, without dispatch. A
            // DispatchFailure is unwrapped, reported to source and rethrown, while any other
            // throwable is wrapped as a FailedState so that it completes the scope below.
            val result: Any? = try {
                function.startCoroutineUninterceptedOrReturn(block, source)
            } catch (e: DispatchFailure) {
                val cause = e.originalCause
                source.handleDispatchFailure(FailedState(cause, false))
                throw cause
            } catch (t: Throwable) {
                FailedState(t, false)
            }

            // A suspended start leaves completion to the continuation, so the scope is not
            // completed here.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

            val scopeResult = source.completeWith(result)
            // WAITING_CHILDREN means child tasks are still running, so the caller suspends until
            // they finish.
            if (scopeResult === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
            source.afterUndispatchedCompletion()

            // When the scope failed because of its own TimeoutFailure and includeReceiver is
            // false, the block's own outcome wins: its error is rethrown or its value is returned.
            // Any other failure rethrows the scope's error.
            if (scopeResult is FailedState) {
                if (!includeReceiver) {
                    val cause = scopeResult.error
                    // A timeout of this very scope yields the block's own result
                    if (cause is TimeoutFailure && cause.owner === source) {
                        if (result is FailedState) {
                            throw result.error
                        }
                        return result
                    }
                }
                throw scopeResult.error
            }

            // On success, the scope state is unboxed into the plain result value.
            return JobStates.unbox(scopeResult)
        }

        /**
         * Closes [resource], adding a close failure to [firstError] as suppressed when present.
         */
        @JvmStatic
        fun closeSuppressed(
            resource: AutoCloseable?,
            firstError: Throwable?,
        ) {
            // A null resource is a no-op, so callers can pass a resource that was never opened.
            if (resource == null) return

            // With no earlier error, close failures propagate. With an earlier error, a close
            // failure is attached as suppressed and swallowed, so the original exception stays the
            // one the caller sees.
            if (firstError == null) {
                resource.close()
            } else {
                try {
                    resource.close()
                } catch (closeError: Throwable) {
                    firstError.addSuppressed(closeError)
                }
            }
        }

        /**
         * Compares two time marks by the sign of their difference.
         */
        @JvmStatic
        fun compareDurations(
            duration1: TimeMarkPoint,
            other: TimeMarkPoint,
        ): Int {
            // The sign of the result follows duration1 minus other when compared against zero, so
            // a later duration1 gives a positive value.
            val difference = duration1.minus(other)
            return TimeSpan.compare(
                difference,
                0L
            )
        }

        /**
         * Disconnects the connection, ignoring any failure.
         */
        @JvmStatic
        fun disconnectQuietly(connection: HttpURLConnection?) {
            // A null connection is ignored, and any failure from disconnect is swallowed, so this
            // helper never throws.
            if (connection == null) return

            try {
                connection.disconnect()
            } catch (_: Throwable) {
                // ignore
            }
        }

        /**
         * Milliseconds since the first recorded launch, never negative.
         */
        @JvmStatic
        fun getElapsedSinceFirstLaunch(): Long {
            // Only the first call in a process reads storage; every later call reuses the cached
            // firstLaunchTime.
            if (!firstLaunchRecorded) {
                val storedTime = com.facebook.appevents.g.b

                // The key is checked first, so the default passed to getLong is only a fallback.
                // On first use, the current time is stored with apply, which writes in the
                // background, and that call returns an elapsed time near 0.
                firstLaunchTime = if (storedTime.contains("firstLaunchElapsedTime")) {
                    storedTime.getLong(
                        "firstLaunchElapsedTime",
                        System.currentTimeMillis()
                    )
                } else {
                    val now = System.currentTimeMillis()
                    val editor: SharedPreferences.Editor = storedTime.edit()
                    editor.putLong("firstLaunchElapsedTime", now)
                    editor.apply()
                    now
                }

                firstLaunchRecorded = true
            }

            // If the clock moved back, the difference is clamped; for example, a stored 10000 with
            // a current time of 9000 gives -1000, which is returned as 0.
            val elapsed = System.currentTimeMillis() - firstLaunchTime
            return if (elapsed < 0) 0 else elapsed
        }

        /**
         * Writes the common fields of a Sentry event to the JSON writer.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeSentryEvent(
            event: w4_2,
            writer: i2_2,
            jsonLogger: ILogger,
        ) {
            // Fields are emitted in a fixed order, and each optional one is skipped when null;
            // contexts is the only field written without a null check.
            if (event.b != null) {
                writer.y("event_id")
                writer.D(
                    jsonLogger,
                    event.b
                )
            }

            writer.y("contexts")
            writer.D(
                jsonLogger,
                event.c
            )

            if (event.d != null) {
                writer.y("sdk")
                writer.D(
                    jsonLogger,
                    event.d
                )
            }

            if (event.e != null) {
                writer.y("request")
                writer.D(
                    jsonLogger,
                    event.e
                )
            }

            // Tags, breadcrumbs and extra are skipped when they are empty as well as when they are
            // null, so an empty map or list adds no key.
            val tags = event.f
            if (tags != null && !tags.isEmpty()) {
                writer.y("tags")
                writer.D(
                    jsonLogger,
                    event.f
                )
            }

            // Release, environment, platform, server_name and dist go through G, while
            // object-valued fields go through D together with jsonLogger.
            if (event.g != null) {
                writer.y("release")
                writer.G(event.g)
            }

            if (event.h != null) {
                writer.y("environment")
                writer.G(event.h)
            }

            if (event.i != null) {
                writer.y("platform")
                writer.G(event.i)
            }

            if (event.j != null) {
                writer.y("user")
                writer.D(
                    jsonLogger,
                    event.j
                )
            }

            if (event.l != null) {
                writer.y("server_name")
                writer.G(event.l)
            }

            if (event.m != null) {
                writer.y("dist")
                writer.G(event.m)
            }

            val breadcrumbs = event.n
            if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
                writer.y("breadcrumbs")
                writer.D(
                    jsonLogger,
                    event.n
                )
            }

            if (event.o != null) {
                writer.y("debug_meta")
                writer.D(
                    jsonLogger,
                    event.o
                )
            }

            // Extra is the last field written.
            val extra = event.p
            if (extra != null && !extra.isEmpty()) {
                writer.y("extra")
                writer.D(
                    jsonLogger,
                    event.p
                )
            }
        }
    }
}
