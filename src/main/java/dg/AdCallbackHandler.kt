/*
 * Implements many unrelated callback and factory interfaces on one class, with an integer type
 * fixed at construction that only the subtitle-parser methods read. With type 15 those methods map
 * a format's MIME string to a parser and a cue mode; any other type makes create throw,
 * supportsFormat return false and getCueMode return 1. Other instance methods cover a lock-guarded
 * one-time load into LoadState, bid token expiry, a CrashGuard-checked shared matcher and reading
 * an HTTP body as UTF-8, while the seek and chunk methods return constants, echo their input or
 * throw. The companion holds helpers that use no instance state: retry decisions for IOExceptions,
 * stripping a response body, packing bundles into bytes, collecting view text into a Bundle,
 * probing for classes and filtering hop-by-hop headers.
 */
package dg

import app.media.bridge.MultiRoleHolder

import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.View

import app.svg.RetryFallback

import c2.CrashGuard

import com.explorestack.protobuf.c5_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.common.collect.ImmutableList

import app.bridge.SdkBridgeCallback

import ea.CollectContinuation

import eg.Job

import fh.Response

import gb.StartCallback

import ha.AdRequestParams
import ha.CacheMapWriter
import ha.RetryOptions

import ia.LoadState

import ib.ParserFactory
import ib.SubtitleParser

import io.bidmachine.BidToken
import io.bidmachine.ExpirationListener
import io.bidmachine.a1_2
import io.bidmachine.b1_2
import io.bidmachine.media3.common.b_2
import io.ktor.utils.io.m_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.hints.i_2
import io.sentry.i2_2

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.NoSuchElementException

import k1.CodelessMatcher
import k1.MatchedView

import app.playback.NonRetryableException

import kb.DvbParser

import kotlin.coroutines.f

import app.validation.Parameter
import app.validation.ParameterMapping
import app.validation.ViewUtils

import la.DurationSeekMap
import la.Mp4VttParser
import la.SeekInput
import la.SeekMap
import la.StreamSeeker

import mb.SsaParser

import nb.SubripParser

import ob.TtmlParser

import p8.BidMachineTrace

import p9.DataSourceException
import p9.HttpStatusException
import p9.PermanentLoadException

import pb.Tx3gParser

import wb.ChunkIterator

import game.achievement.EffectManager

import xg.Block

class AdCallbackHandler : OnUserEarnedRewardListener, CollectContinuation, StartCallback,
    c5_2, AdRequestParams, ParserFactory, f, ExpirationListener, ChunkIterator,
    i_2, StreamSeeker {

    /**
     * Set only by the constructors; create, supportsFormat and getCueMode read it, and only the
     * value 15 enables their MIME lookup.
     */
    @JvmField
    val type: Int

    /**
     * The block is not kept; the instance only records type 18.
     */
    constructor(block: Block) : super() {
        this.type = 18
    }

    /**
     * Neither argument is kept; the instance only records type 21.
     */
    constructor(channel: m_2, job: Job) : super() {
        this.type = 21
    }

    constructor(type: Int) : super() {
        this.type = type
    }

    override fun cancelLoad() {
    }

    override fun load() {
        // The outer lock lets one caller load at a time, while stateLock guards the loaded flag
        // and value and is not held while loadValue runs.
        synchronized(LoadState.lock) {
            val stateLock = LoadState.stateLock
            synchronized(stateLock) {
                // A caller that waited on the outer lock finds loaded already true here and
                // returns without loading again.
                if (LoadState.loaded) {
                    return
                }
            }

            // If loadValue throws, loaded stays false and the next call tries again.
            val loadedValue = LoadState.loadValue()
            synchronized(stateLock) {
                SystemClock.elapsedRealtime()
                // value is stored before loaded is set, both under stateLock, so a reader holding
                // stateLock never sees loaded true without the new value.
                LoadState.value = loadedValue
                LoadState.loaded = true
            }
        }
    }

    override fun createSeekMap(): SeekMap {
        // The argument is one above Long.MIN_VALUE, the same constant computeRetryDelay returns
        // when it refuses a retry.
        return DurationSeekMap(-9223372036854775807L)
    }

    override fun startSeek(timeUs: Long) {}

    /**
     * With next() always false there is never a current chunk, so both time getters throw.
     */
    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun next(): Boolean {
        return false
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return timeUs
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }

    override fun onExpired(bidToken: Any?) {
        // A null or non-BidToken argument fails this cast and throws before anything is logged or
        // destroyed.
        val token = bidToken as BidToken
        BidMachineTrace.log("BidTokenManager", a1_2(token, 1))
        b1_2.c(token.id)
        token.destroyAdRequest()
    }

    // Creates the shared matcher on first use; every access to it is guarded.
    fun getInstance(): CodelessMatcher {
        // Locking on the class object makes the read, create and store steps one unit across all
        // AdCallbackHandler instances.
        synchronized(AdCallbackHandler::class.java) {
        var matcher: CodelessMatcher? = null
        val current: CodelessMatcher?
        if (!CrashGuard.isDisabled(CodelessMatcher::class.java)) {
            current = try {
                CodelessMatcher.instance
            } catch (e: Throwable) {
                CrashGuard.handle(CodelessMatcher::class.java, e)
                null
            }
        } else {
            current = null
        }

        if (current == null) {
            // A new matcher is made only when none was read, and it is stored only if CrashGuard
            // still allows the class.
            val created = CodelessMatcher()
            if (!CrashGuard.isDisabled(CodelessMatcher::class.java)) {
                try {
                    CodelessMatcher.instance = created
                } catch (e: Throwable) {
                    CrashGuard.handle(CodelessMatcher::class.java, e)
                }
            }
        }

        if (!CrashGuard.isDisabled(CodelessMatcher::class.java)) {
            try {
                matcher = CodelessMatcher.instance
            } catch (e: Throwable) {
                CrashGuard.handle(CodelessMatcher::class.java, e)
            }
        }
        // If CrashGuard disabled the class or the read-back failed, matcher is still null here and
        // this cast throws.
        return matcher as CodelessMatcher
        }
    }

    fun mapStatus(status: Int): Int {
        // Status 7 maps to 6; every other value, including 0 and negatives, maps to 3.
        return if (status == 7) 6 else 3
    }

    fun createOptionsEvaluator(options: SentryAndroidOptions): io.sentry.util.i_2 {
        return io.sentry.util.i_2(SdkBridgeCallback(20, this, options))
    }

    @Throws(IOException::class)
    fun readConnectionBody(connection: HttpURLConnection): String {
        // Opened before the try, so if this throws there is nothing to close and the IOException
        // propagates.
        val inputStream: InputStream = connection.inputStream
        var openedStream: ByteArrayOutputStream? = null
        try {
            val outputStream = ByteArrayOutputStream()
            openedStream = outputStream
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // Reads at most 1024 bytes per pass until read returns -1; a 2500-byte body arrives as
            // 1024, 1024 and 452 bytes.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }

            // The bytes are decoded as UTF-8 without consulting any charset the response declares.
            val response = String(outputStream.toByteArray(), StandardCharsets.UTF_8)
            return response
        } finally {
            // Streams are flushed and closed quietly; failures while closing are ignored.
            openedStream?.let { runCatching { it.flush() } }
            openedStream?.let { runCatching { it.close() } }
            runCatching { inputStream.close() }
        }
    }

    private fun processReward(rewardItem: RewardItem) {}

    private fun processRewardSecond(rewardItem: RewardItem) {}

    private fun processRewardThird(rewardItem: RewardItem) {}

    private fun processRewardAlt(rewardItem: RewardItem) {}

    override fun create(format: b_2): SubtitleParser {
        // Only type 15 builds parsers; any other type throws IllegalStateException for every
        // format.
        when (type) {
            15 -> {
                val mimeType = format.n
                if (mimeType != null) {
                    // q is passed only to the SSA, tx3g, vobsub and DVB parsers; the other
                    // branches ignore it.
                    val initializationData = format.q
                    when (mimeType) {
                        "text/vtt" -> return i2_2(22)
                        "text/x-ssa" -> return SsaParser(initializationData)
                        "application/x-mp4-vtt" -> return Mp4VttParser(1)
                        "application/x-subrip" -> return SubripParser()
                        "application/x-quicktime-tx3g" -> return Tx3gParser(initializationData)
                        "application/pgs" -> return EffectManager(13)
                        "application/vobsub" -> return EffectManager(initializationData)
                        "application/dvbsubs" -> return DvbParser(initializationData)
                        "application/ttml+xml" -> return TtmlParser()
                        else -> {}
                    }
                }
                // Reached for a null n as well as an unlisted string, so the message can read
                // Unsupported MIME type: null.
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }

            else -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
        }
    }

    override fun supportsFormat(format: b_2): Boolean {
        when (type) {
            15 -> {
                val mimeType = format.n

                // These nine strings must match the cases in create and getCueMode, or a supported
                // format would fail to build or have no cue mode.
                when (mimeType) {
                    "text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return true
                    "application/x-mp4-vtt", "application/x-quicktime-tx3g" -> return true
                    "application/pgs", "application/vobsub", "application/dvbsubs" -> return true
                    else -> {}
                }
            }

            else -> return false
        }
        return false
    }

    override fun getCueMode(format: b_2): Int {
        when (type) {
            15 -> {
                val mimeType = format.n
                // vtt, ssa, subrip and ttml yield 1; mp4-vtt, tx3g, pgs, vobsub and dvbsubs yield
                // 2.
                when (mimeType) {
                    "text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
                    "application/x-mp4-vtt", "application/x-quicktime-tx3g" -> return 2
                    "application/pgs" -> return 2
                    "application/vobsub" -> return 2
                    "application/dvbsubs" -> return 2
                    else -> {}
                }
                // Unlike create, this throws only for type 15; other types return 1 for any
                // format.
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }

            else -> return 1
        }
    }

    override fun read(input: SeekInput): Long {
        return -1
    }

    companion object {

        // Retries with a delay unless the error, or a cause with reason 2008, rules it out.
        @JvmStatic
        fun computeRetryDelay(holder: MultiRoleHolder): Long {
            // Non-null data that is not an IOException throws ClassCastException; null data passes
            // the type checks and the loop returns a delay at once.
            val error = holder.data as IOException?
            if (error !is NonRetryableException && error !is FileNotFoundException && error !is PermanentLoadException && error !is CacheMapWriter) {
                // Walks the cause chain starting at the error itself; an IOException wrapping a
                // DataSourceException with reason 2008 breaks out and gets no retry.
                var cause: Throwable? = error
                while (true) {
                    if (cause == null) {
                        // Reached only after the whole chain held no reason-2008 source; the delay
                        // comes from errorCount with the constants 1, 1000 and 5000 passed to
                        // a_2.D.
                        return androidx.core.util.a_2.D(holder.errorCount, 1, 1000, 5000)
                    }
                    if (cause is DataSourceException && cause.reason == 2008) {
                        break
                    }
                    cause = cause.cause
                }
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun resolveRetry(policy: RetryOptions, holder: MultiRoleHolder): RetryFallback? {
            // Only an HttpStatusException can yield a fallback; null data and other errors return
            // null.
            val error = holder.data as IOException?
            if (error !is HttpStatusException) {
                return null
            }

            val statusCode = error.statusCode
            // Only statuses 403, 404, 410, 416, 500 and 503 qualify; a 401 or 502 returns null.
            if (statusCode != 403 && statusCode != 404 && statusCode != 410 && statusCode != 416 && statusCode != 500 && statusCode != 503) {
                return null
            }

            // Option 1 is preferred over 2: a 404 with only option 2 available yields
            // RetryFallback(2, 60000).
            return if (policy.isAvailable(1)) {
                RetryFallback(1, 300000L)
            } else if (policy.isAvailable(2)) {
                RetryFallback(2, 60000L)
            } else {
                null
            }
        }

        @JvmStatic
        fun stripBody(response: Response?): Response? {
            // A null response or one without a body comes back as the same object; otherwise a
            // copy with a null body is built.
            if (response?.body == null) {
                return response
            }

            val builder = response.newBuilder()
            builder.body = null
            return builder.build()
        }

        @JvmStatic
        fun packBundles(l: Long, list: ImmutableList<*>): ByteArray {
            val converter = androidx.media3.common.a_2(28)
            val bundles = ArrayList<Bundle>(list.size)
            for (item in list) {
                // Each item goes through the converter and must come out as a Bundle, or the cast
                // throws.
                bundles.add(converter.apply(item) as Bundle)
            }

            val bundle = Bundle().apply {
                putParcelableArrayList("c", bundles)
                putLong("d", l)
            }
            val p = Parcel.obtain()
            p.writeBundle(bundle)
            // marshall returns its own byte array, so the parcel can be recycled before the bytes
            // are returned.
            val bytes = p.marshall()
            p.recycle()
            return bytes
        }

        @JvmStatic
        fun extractViewParams(mapping: ParameterMapping, rootView: View, hostView: View): Bundle {
            val bundle = Bundle()
            val dataSources = Collections.unmodifiableList(mapping.parameters) as List<Parameter>
            // A non-empty fixed value wins; otherwise the path is searched, and a parameter with
            // neither is left out of the bundle.
            for (data in dataSources) {
                val value = data.value
                if (value != null && value.length > 0) {
                    bundle.putString(data.name, data.value)
                    continue
                }
                if (data.path.size > 0) {
                    // Only pathType relative searches from hostView; any other value searches from
                    // rootView.
                    val found = if (data.pathType == "relative") {
                        io.sentry.config.a_2.g(
                            hostView,
                            data.path,
                            0,
                            -1,
                            hostView.javaClass.simpleName,
                        )
                    } else {
                        io.sentry.config.a_2.g(
                            rootView,
                            data.path,
                            0,
                            -1,
                            rootView.javaClass.simpleName,
                        )
                    } as List<MatchedView>
                    // The first matched view with non-empty text supplies the value; null views
                    // and empty texts are skipped.
                    for (e in found) {
                        if (e.getView() == null) {
                            continue
                        }
                        val text = ViewUtils.getText(e.getView())
                        if (text.length > 0) {
                            bundle.putString(data.name, text)
                            break
                        }
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun hasClass(options: SentryOptions?, clazz: String): Boolean {
            // Null options give a null logger, so failed lookups are not logged.
            return isClassLoadable(clazz, options?.logger)
        }

        @JvmStatic
        fun isClassLoadable(clazzName: String, logger: ILogger?): Boolean {
            return loadClassSafely(clazzName, logger) != null
        }

        @JvmStatic
        fun loadClassSafely(clazzName: String, logger: ILogger?): Class<*>? {
            try {
                // Class.forName also initializes the class, so a failing static initializer lands
                // in the Throwable branch.
                return Class.forName(clazzName)
            } catch (e: ClassNotFoundException) {
                // A missing class is logged at INFO, link and initialization failures at ERROR;
                // every failure returns null.
                logger?.log(SentryLevel.INFO, "Class not available: $clazzName")
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $clazzName", e)
            } catch (throwable: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $clazzName", throwable)
            }
            return null
        }

        @JvmStatic
        fun isEndToEndHeader(value: String): Boolean {
            // Compared case-insensitively: keep-alive or TE returns false, while Content-Type
            // returns true.
            return !value.equals("Connection", true) && !value.equals("Keep-Alive", true) && !value.equals(
                "Proxy-Authenticate",
                true,
            ) && !value.equals("Proxy-Authorization", true) && !value.equals(
                "TE",
                true,
            ) && !value.equals("Trailers", true) && !value.equals(
                "Transfer-Encoding",
                true,
            ) && !value.equals("Upgrade", true)
        }
    }
}
