/*
 * Holds a set of static helpers in the companion of an abstract base whose subclasses implement
 * produce and may override onResult. The helpers cover a lazily created shared scheduler, unit
 * conversion, timeout error mapping, TLS name lookup, Parcel framing, VAST XML parsing, reader
 * draining and per-activity layout watchers. The attach and detach layout methods share
 * LayoutWatcher.instances, keyed by activity hash code, and each watcher's posted flag. Together
 * these keep each watcher's listener registered at most once and let detach remove only a listener
 * that attach added.
 */
package io.bidmachine

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Xml
import com.moloco.sdk.internal.services.init.d
import crash.CrashGuard
import client.engine.EngineAttributes
import errors.ConnectTimeoutException
import http.HttpRequest
import kotlinx.coroutines.yield
import app.ui.layout.LayoutWatcher
import logging.LogHolder
import report.ReportLoader
import result.FailureResult
import scheduler.Scheduler
import app.scheduler.TaskScheduler
import app.functions2.LineReaderSequence
import app.functions2.LineSequence
import app.functions2.SequenceKt
import text.Strings
import timeout.TimeoutConfig
import timeout.TimeoutKey
import tls.TlsVersion
import vast.VastDocument
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.charset.Charset
import org.xmlpull.v1.XmlPullParser

abstract class BidUtils {

    open fun onResult(value: Any?) {}

    abstract fun produce(): Any?

    companion object {

        // Volatile so the unlocked read in the scheduler getter sees a fully built TaskScheduler.
        @Volatile
        @JvmField
        var instance: TaskScheduler? = null

        // Double-checked locking: the first read skips the lock once a scheduler exists. The
        // second read inside synchronized stops two threads that both saw null from creating two
        // schedulers. Assigning instance directly replaces what this getter returns.
        @JvmStatic
        val scheduler: Scheduler
            get() {
                var localInstance = instance
                if (localInstance == null) {
                    synchronized(BidUtils::class.java) {
                        localInstance = instance
                        if (localInstance == null) {
                            localInstance = TaskScheduler()
                            instance = localInstance
                        }
                    }
                }
                return localInstance!!
            }

        @Volatile
        @JvmField
        var appContext: Context? = null

        // The density parameter carries the dp amount, and scale is the screen's pixels per dp
        // from the display metrics.
        @JvmStatic
        fun dpToPixels(density: Float, context: Context): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5f before truncating rounds to the nearest whole number: with density 3 and
            // scale 1.5, 4.5 + 0.5 gives 5.
            return (density * scale + 0.5f).toInt()
        }

        // Runs block on the connection and rethrows every failure. Only failures that count as a
        // connect timeout are wrapped in ConnectTimeoutException. A SocketTimeoutException always
        // counts. A ConnectException counts only if its message contains "timed out", matched
        // case-sensitively because ignoreCase is false. Anything else is rethrown as is.
        @JvmStatic
        suspend fun executeWithTimeout(
            connection: HttpURLConnection,
            httpRequest: HttpRequest,
            block: d
        ): Any? {
            try {
                return block.invoke(connection)
            } catch (cause: Throwable) {
                // yield throws CancellationException if the coroutine was cancelled, so
                // cancellation takes precedence over the I/O error.
                yield()
                var isTimeout = true
                if (cause !is SocketTimeoutException) {
                    if (cause is ConnectException) {
                        val message = cause.message
                        if (message == null || !message.contains("timed out", false)) {
                            isTimeout = false
                        }
                    } else isTimeout = false
                }
                // The message holds the URL and the connect timeout from the request's engine
                // settings map. If the map, its TimeoutKey entry or the timeout is absent, it
                // reads "unknown". The caught throwable is kept as the cause.
                throw if (isTimeout) ConnectTimeoutException(
                    "Connect timeout has expired [url=" + httpRequest.url + ", connect_timeout=" +
                            (((httpRequest.attributes.lookup(EngineAttributes.settingsKey) as Map<*, *>?)
                                ?.get(TimeoutKey.instance) as TimeoutConfig?)?.connectTimeout
                                ?: "unknown") + " ms]",
                    cause
                ) else cause
            }
        }

        // Any other value, null included, passes without effect.
        @JvmStatic
        fun throwIfFailure(value: Any?) {
            if (value is FailureResult) throw value.exception
        }

        // Names are matched exactly, so a lowercase or unlisted protocol name throws
        // IllegalArgumentException.
        @JvmStatic
        fun isDecodedCharCloseBrace(javaName: String): TlsVersion = when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        @JvmStatic
        fun toFailure(exception: Throwable): FailureResult {
            return FailureResult(exception)
        }

        // Reads the layout written by writeParcelable: a nonzero int means a body follows for
        // creator to read, and zero yields null.
        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            var readValue: Any? = null
            if (parcel.readInt() != 0) readValue = creator.createFromParcel(parcel)
            return readValue
        }

        // Writes 1 and then the body, or just 0 for null, so readParcelable knows whether to call
        // the creator. i is passed through as the writeToParcel flags.
        @JvmStatic
        fun writeParcelable(dest: Parcel, parcelable: Parcelable?, i: Int) {
            if (parcelable != null) {
                dest.writeInt(1)
                parcelable.writeToParcel(dest, i)
            } else {
                dest.writeInt(0)
            }
        }

        // Returns the document for a VAST start tag met before the first end tag, or null.
        @JvmStatic
        @Throws(Exception::class)
        fun parseVast(content: InputStream?): VastDocument? {
            // Null input throws a plain Exception with no message.
            if (content == null) {
                throw Exception()
            }
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(content, null as String?)
            var eventType = parser.next()
            // The first event after the start of the document must not already be the end of the
            // document.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            // For input such as <a/><VAST>, the empty a element produces an END_TAG first, so null
            // is returned before VAST is reached.
            while (eventType != XmlPullParser.END_TAG && eventType != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && Strings.areEqual(
                        parser.name,
                        "VAST"
                    )
                ) {
                    // The parser is handed over while positioned on the VAST start tag.
                    return VastDocument(parser, 0)
                }
                eventType = parser.next()
            }
            return null
        }

        @JvmStatic
        fun parseVastString(vastString: String?): VastDocument? {
            // Null or empty input throws before any stream is built.
            if (TextUtils.isEmpty(vastString)) {
                throw Exception()
            }

            // The text is encoded with the platform default charset, and parseVast passes no
            // encoding to the parser.
            val inputStream = try {
                ByteArrayInputStream(vastString!!.toByteArray(Charset.defaultCharset()))
            } catch (throwable: Exception) {
                LogHolder.instance.logError("VastXmlParser", throwable)
                throw Exception()
            }

            // A null result, meaning no VAST tag was found, is returned normally. Any exception
            // from parsing is logged and rethrown as a plain Exception without the cause attached.
            // The finally block closes the stream and only logs a failure to close.
            return try {
                parseVast(inputStream)
            } catch (throwable: Exception) {
                LogHolder.instance.logError("VastXmlParser", throwable)
                throw Exception()
            } finally {
                try {
                    inputStream.close()
                } catch (throwable: Exception) {
                    LogHolder.instance.logError("VastXmlParser", throwable)
                }
            }
        }

        // Copies the reader in 8192-char chunks until read returns -1. The reader is left open.
        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val buffer = StringWriter()
            val charBuffer = CharArray(8192)
            var charCount: Int
            while (reader.read(charBuffer).also { charCount = it } >= 0) {
                buffer.write(charBuffer, 0, charCount)
            }
            return buffer.toString()
        }

        // use closes the stream even when reading throws.
        @JvmStatic
        fun readUrlBytes(url: URL): ByteArray {
            return url.openStream().use { stream ->
                com.facebook.internal.b0.P(stream)
            }
        }

        // use closes the reader after the last line or when action throws.
        @JvmStatic
        fun forEachLine(reader: BufferedReader, action: (String) -> Unit) {
            reader.use {
                val lines = asLineSequence(reader)
                for (element in lines) {
                    action(element)
                }
            }
        }

        @JvmStatic
        fun asLineSequence(reader: BufferedReader): LineSequence {
            return SequenceKt.once(LineReaderSequence(reader))
        }

        // Registers one LayoutWatcher per activity as a global layout listener on the activity's
        // root view. Each step is guarded: if CrashGuard marks the watcher class or this watcher
        // as crashing, nothing is registered. Any throwable goes to CrashGuard instead of
        // propagating.
        @JvmStatic
        fun attachLayoutListener(activity: Activity) {
            var watchers = LayoutWatcher.instances
            val isCrashing = CrashGuard.isObjectCrashing(LayoutWatcher::class.java)
            if (isCrashing) {
                watchers = null
            } else {
                try {
                    watchers = LayoutWatcher.instances
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(LayoutWatcher::class.java, e)
                    watchers = null
                }
            }
            val key = activity.hashCode()
            // The watcher is stored before the CrashGuard checks below, so a later call for the
            // same activity reuses it.
            if (watchers == null) return
            var watcher = watchers[key]
            if (watcher == null) {
                watcher = LayoutWatcher(activity)
                watchers.put(key, watcher)
            }
            if (CrashGuard.isObjectCrashing(LayoutWatcher::class.java)) {
                return
            }
            try {
                if (CrashGuard.isObjectCrashing(watcher)) {
                    return
                }
                try {
                    // posted turns true only once, so repeated attaches add the listener a single
                    // time until a detach resets it.
                    if (watcher.posted.getAndSet(true)) {
                        return
                    }
                    // If the activity is gone or has no root view, posted stays true and later
                    // attaches for this watcher return at the check above.
                    val rootView = ReportLoader.getRootView(watcher.activityRef.get()) ?: return
                    val observer = rootView.viewTreeObserver
                    // Adding a listener to a ViewTreeObserver that is no longer alive throws
                    // IllegalStateException, so that case is skipped.
                    if (observer.isAlive == false) {
                        return
                    }
                    observer.addOnGlobalLayoutListener(watcher)
                    watcher.dispatchLayoutCheck()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(watcher, e)
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(LayoutWatcher::class.java, e)
            }
        }

        // The watcher is removed from the map before any CrashGuard check, so the activity's entry
        // is gone even when listener removal is skipped.
        @JvmStatic
        fun detachLayoutListener(activity: Activity) {
            var watchers = LayoutWatcher.instances
            val isCrashing = CrashGuard.isObjectCrashing(LayoutWatcher::class.java)
            if (isCrashing) {
                watchers = null
            } else {
                try {
                    watchers = LayoutWatcher.instances
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(LayoutWatcher::class.java, e)
                    watchers = null
                }
            }
            val watcher = watchers?.remove(activity.hashCode())
            if (watcher == null) {
                return
            }
            if (CrashGuard.isObjectCrashing(LayoutWatcher::class.java)) {
                return
            }
            try {
                if (CrashGuard.isObjectCrashing(watcher)) {
                    return
                }
                try {
                    // Only a watcher whose posted flag was set has a listener to remove. Clearing
                    // the flag also lets a later attach register again.
                    if (!watcher.posted.getAndSet(false)) {
                        return
                    }
                    val rootView = ReportLoader.getRootView(watcher.activityRef.get()) ?: return
                    val observer = rootView.viewTreeObserver
                    if (observer.isAlive == false) {
                        return
                    }
                    // The watcher itself is the listener, the same object that
                    // attachLayoutListener added.
                    observer.removeOnGlobalLayoutListener(watcher)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(watcher, e)
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(LayoutWatcher::class.java, e)
            }
        }
    }
}
