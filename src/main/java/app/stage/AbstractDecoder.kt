/*
 * Provides a base kotlinx.serialization decoder that is also its own CompositeDecoder: the
 * per-element calls forward to the matching single-value methods. Subclasses therefore supply only
 * byte, short, int and long reads plus pushValue, while the other primitive reads fail unless
 * overridden. The companion object holds unrelated static helpers with no shared state. They cover
 * display and intent utilities, a user-agent header, query strings, length-prefixed protocol
 * lists, Sentry event fields, a hand-rolled redirect resolver, and coroutine, channel and
 * file-channel launchers. encodeProtocols reuses filterProtocolNames, startCoroutineCancellable
 * reuses resumeWithException, and resolveFinalUrl calls itself for each redirect it follows.
 */
package app.stage

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import app.svg.DecodeTarget
import app.urls.UrlUtils
import com.moloco.sdk.publisher.MediationInfo
import io.sentry.ILogger
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import se.p_2

/**
 * Because beginStructure returns this and endStructure does nothing, nested structures read from
 * the same flat value source with no framing between them.
 */
@OptIn(ExperimentalSerializationApi::class)
public abstract class AbstractDecoder : Decoder, CompositeDecoder {

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Always answering true means nullable values are decoded as present, so
     * decodeNullableSerializableElement only returns null if a subclass overrides this to return
     * false.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * previousValue is ignored, so an element decoded twice is replaced rather than merged.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    @ExperimentalSerializationApi
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
        decodeSerializableValue(deserializer)
    } else {
        null
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeShort()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeChar()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeDouble()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeString()

    /**
     * Looks up the child descriptor at index before delegating, so decodeInline receives the
     * inline element's own type; the default decodeInline just returns this.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * Open hook; the default answers true for any DecodeTarget.
     */
    public open fun shouldDecodeField(p: DecodeTarget): Boolean {
        return true
    }

    /**
     * Boolean, char, double, float, enum and string reads are not abstract but fail by default, so
     * a subclass that supports them must override each one.
     */
    override fun decodeBoolean(): Boolean = throwUntypedValueError()

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    override fun decodeChar(): Char = throwUntypedValueError()

    override fun decodeDouble(): Double = throwUntypedValueError()

    override fun decodeFloat(): Float = throwUntypedValueError()

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedValueError()

    override fun decodeString(): String = throwUntypedValueError()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Returning Nothing lets each default decode method use this call as its body whatever its
     * declared return type; the message names the runtime class.
     */
    open fun throwUntypedValueError(): Nothing {
        throw rg.f("${this::class} can't retrieve untyped values")
    }

    abstract fun pushValue(value: String)

    companion object {

        @JvmStatic
        fun pxToDp(px: Int): Float {
            // Divides by the system display density, e.g. 300 px at density 2.0 gives 150.0; using
            // system Resources means no Context is needed.
            return px / Resources.getSystem().displayMetrics.density
        }

        @JvmStatic
        fun createNewTaskIntent(context: Context, clazz: Class<*>): Intent {
            return Intent(context, clazz).apply {
                // NEW_TASK is required when starting an activity from a non-Activity context, and
                // EXCLUDE_FROM_RECENTS keeps the launched task out of the recents screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
        }

        @JvmStatic
        fun setUserAgentHeader(
            request: p_2,
            sdkVersion: String?,
            mediation: MediationInfo?
        ) {
            // Each present part ends with a semicolon and null parts are left out, e.g. mediation
            // named "M" with sdkVersion "14" appends "Mediator/M;Android/14;" after the fixed
            // prefix, while both null leaves only the prefix.
            val userAgent = buildString {
                append("MolocoSDK/4.3.1;")
                mediation?.let {
                    append("Mediator/").append(it.name).append(';')
                }
                sdkVersion?.let {
                    append("Android/").append(it).append(';')
                }
            }

            request.e("X-Moloco-User-Agent", userAgent)
        }

        @JvmStatic
        fun filterProtocolNames(protocols: List<fh.d0>): ArrayList<String> {
            val filtered = ArrayList<fh.d0>()
            for (protocol in protocols) {
                if (protocol != fh.d0.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            filtered.forEach { names.add(it.b) }
            return names
        }

        @JvmStatic
        fun appendQueryParams(url: String, queryParameters: HashMap<String, String>): String {
            // An empty map returns the input untouched and skips the parse and rebuild round trip.
            if (queryParameters.isEmpty()) return url

            val uri = Uri.parse(url).buildUpon()
            // Uri.Builder encodes each key and value and appends them after any existing query, so
            // keys already in url stay alongside new ones; the order of the added pairs follows
            // HashMap iteration, not insertion.
            queryParameters.forEach { (key, value) ->
                uri.appendQueryParameter(key, value)
            }
            return uri.build().toString()
        }

        @JvmStatic
        public fun resumeWithException(continuation: Continuation<*>, cause: Throwable) {
            var cause = cause
            // Unwraps one level of eg.i0_2 to its b, and that same throwable both fails the
            // continuation and is thrown to the caller.
            if (cause is eg.i0_2) {
                cause = cause.b
            }
            continuation.resumeWith(Result.failure(cause))
            throw cause
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<fh.d0>): ByteArray {
            val output = th.h_2()
            // Each name is written as its length followed by its characters; String.length counts
            // UTF-16 units, which match byte counts only for ASCII names.
            val protocolStrings = filterProtocolNames(protocols)
            for (protocol in protocolStrings) {
                output.X(protocol.length) // length
                output.d0(protocol)
            }
            return output.readByteArray(output.c)
        }

        // Returns true when name is one of the handled keys and its value has been read from
        // reader; false means nothing was read.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applySentryEventField(
            event: io.sentry.w4_2,
            name: String,
            reader: io.sentry.l3,
            jsonLogger: ILogger
        ): Boolean = when (name) {
            "tags" -> {
                event.f = io.sentry.util.b_2.a(reader.W() as Map<String, String>?)
                true
            }
            "extra" -> {
                event.p = io.sentry.util.b_2.a(reader.W() as Map<String, Any>?)
                true
            }
            "contexts" -> {
                val contexts = io.sentry.clientreport.b_2.c(reader, jsonLogger)
                event.c.l(contexts)
                true
            }
            "breadcrumbs" -> {
                event.n = reader.F(jsonLogger, io.sentry.g(0))
                true
            }
            "debug_meta" -> {
                event.o = reader.y(jsonLogger, io.sentry.clientreport.b_2(8)) as io.sentry.protocol.d?
                true
            }
            "sdk" -> {
                event.d = reader.y(jsonLogger, io.sentry.clientreport.b_2(21)) as io.sentry.protocol.t_2?
                true
            }
            "environment" -> {
                event.h = reader.C()
                true
            }
            "platform" -> {
                event.i = reader.C()
                true
            }
            "server_name" -> {
                event.l = reader.C()
                true
            }
            "event_id" -> {
                event.b = reader.y(jsonLogger, io.sentry.clientreport.b_2(23)) as io.sentry.protocol.v?
                true
            }
            "release" -> {
                event.g = reader.C()
                true
            }
            "user" -> {
                event.j = reader.y(jsonLogger, io.sentry.protocol.c0_2(1)) as io.sentry.protocol.h0_2?
                true
            }
            "dist" -> {
                event.m = reader.C()
                true
            }
            "request" -> {
                event.e = reader.y(jsonLogger, io.sentry.clientreport.b_2(19)) as io.sentry.protocol.p_2?
                true
            }
            else -> false
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // Android runtimes, ART included, report java.vm.name as Dalvik, so this is false on a
            // desktop JVM.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun resolveFinalUrl(urlString: String): String {
            // Declared before the try so the catch block can still reach it.
            var connection: HttpURLConnection? = null
            try {
                val url = URL(urlString)
                connection = (url.openConnection() as HttpURLConnection).apply {
                    // Redirects are handled by hand so each Location can be inspected; with 500 ms
                    // connect and read timeouts per hop, a slow server ends in the catch, which
                    // returns urlString.
                    instanceFollowRedirects = false
                    connectTimeout = 500
                    readTimeout = 500
                }

                // Codes 301, 302, 303, 305, 307 and 308 count as redirects; any other code, errors
                // included, returns the URL of the current hop.
                when (connection.responseCode) {
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER,
                    HttpURLConnection.HTTP_USE_PROXY,
                    307, 308 -> {
                        val nextUrl = connection.getHeaderField("Location")
                        // A redirect with no Location header stops the chain at the current URL.
                        if (nextUrl.isNullOrEmpty()) {
                            connection.disconnectQuietly()
                            return url.toString()
                        }
                        if (UrlUtils.isIntentUrl(nextUrl)) {
                            connection.disconnectQuietly()
                            val realUrl = resolveFinalUrl(nextUrl)
                            connection.disconnectQuietly()
                            return realUrl
                        }
                        // URI() throws on a malformed Location, sending control to the catch,
                        // which returns this call's urlString.
                        if (URI(nextUrl).scheme == null) {
                            // Resolve relative URL
                            val absoluteUrlString = try {
                                // Resolves against the current hop, e.g. Location /b/c from a URL
                                // with path /a/x keeps that scheme and host with path /b/c, and
                                // the result is followed recursively.
                                URL(url, nextUrl).toString()
                            } catch (_: Exception) {
                                null
                            }
                            // A blank or failed resolution falls through to return the raw
                            // Location string.
                            if (absoluteUrlString != null && absoluteUrlString.trim { it <= ' ' }.isNotEmpty()) {
                                connection.disconnectQuietly()
                                val realUrl = resolveFinalUrl(absoluteUrlString)
                                connection.disconnectQuietly()
                                return realUrl
                            }
                        }
                        // Absolute or unresolvable redirect target is returned without following it
                        connection.disconnectQuietly()
                        return nextUrl
                    }
                    else -> {
                        connection.disconnectQuietly()
                        return url.toString()
                    }
                }
            } catch (_: Throwable) {
                connection.disconnectQuietly()
                return urlString
            }
        }

        @JvmStatic
        fun startCoroutineCancellable(
            block: Function2<*, *, *>,
            receiver: eg.a_2,
            completion: eg.a_2
        ) {
            // Any throwable while building or starting the coroutine goes to resumeWithException,
            // which fails completion and then throws it again.
            try {
                val continuation = mf.h_2.b(mf.h_2.a(receiver, completion, block))
                jg.b_2.i(Unit, continuation)
            } catch (cause: Throwable) {
                resumeWithException(completion, cause)
            }
        }

        @JvmStatic
        fun trySendBlocking(channel: gg.z, element: Any?) {
            val result = channel.e(element)
            // Results other than gg.m_2 take this branch without blocking.
            if (result !is gg.m_2) {
                result as Unit
            } else {
                // The channel could not take the element right away, so send it blocking
                (eg.e0_2.J(kotlin.coroutines.g.b, gg.p_2(channel, element, null)) as gg.n_2).a
            }
        }

        @JvmStatic
        fun openFileWriteChannel(file: File): io.ktor.utils.io.p0 {
            // Each call creates a fresh channel and job, and the returned value pairs that channel
            // with d0, which is built from the same job.
            val coroutineContext = lg.d.c
            val scope = eg.x0_2.b
            val context = eg.b0("file-writer").plus(coroutineContext)
            val block = xe.b_2(file, null)
            val channel = io.ktor.utils.io.m_2()
            val job = eg.e0_2.E(scope, context, null, io.ktor.utils.io.e0_2(block, channel, null), 2)
            job.k(io.ktor.utils.io.k0_2(channel, 1))
            val onClose = io.ktor.utils.io.d0(job, null)
            return io.ktor.utils.io.p0(channel, onClose)
        }
    }
}
