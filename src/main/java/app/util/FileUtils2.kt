/*
 * Gathers unrelated helpers in a companion object: Compose image rendering with a shared loader,
 * URL hashing, scale selection, parsing an ad unit group from JSON, HTTP-style date parsing,
 * recursive file deletion, a quadratic Bezier path builder and immutable collection copies. State
 * kept across calls lives in ImageLoaderHolder and in the fields reached through e. parseHttpDate
 * relies on indexOfDelimiter to split its input into tokens, and deleteRecursively uses
 * fileExists. The other helpers stand alone.
 */
package app.util

import ads.adapter.AdRequestConfig
import ads.adapter.AdUnitGroup
import app.adinfo.AdType2
import android.content.Context
import android.content.IntentFilter
import android.graphics.PointF
import android.os.Environment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import asyncimage.AsyncImageImpl
import app.media.bridge.MultiRoleHolder
import app.media.bridge.RoleDelegate
import coil.compose.AsyncImagePainter
import com.facebook.internal.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m1_2
import cookie.DatePatterns
import headers.HeaderSource
import httputil.TimeZoneConstants
import imagelocal.LocalImageLoader
import imageloader.ImageLoaderHolder
import app.cache.Direction
import io.bidmachine.AdsFormat
import json.JsonUtils
import loaderfactory.ImageLoaderFactory
import java.io.File
import java.net.URI
import java.security.MessageDigest
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import org.anddev.andengine.entity.modifier.IEntityModifier
import org.anddev.andengine.entity.modifier.MoveModifier
import org.anddev.andengine.entity.modifier.SequenceEntityModifier
import org.json.JSONObject
import safety.CrashGuard
import url.ParsedUrl

/**
 * Subclasses supply prepareAd and loadAd; the concrete helpers live in the companion and need no
 * instance.
 */
abstract class FileUtils2  {

    abstract fun prepareAd(context: Context, adType: AdType2, delegate: RoleDelegate, holder: MultiRoleHolder)

    abstract fun loadAd(context: Context, adId: String, adType: AdType2, delegate: RoleDelegate, holder: MultiRoleHolder)

    companion object {
        @Composable
        fun AsyncImage(model: Any?, modifier: Modifier, transform: ((Any?) -> Any)?, onState: ((Any?) -> Unit)?, alignment: Alignment, scale: ContentScale = ContentScale.Fit, alpha: Float, colorFilter: ColorFilter?, filterQuality: FilterQuality) {
            // Uses the loader provided through LocalImageLoader when composition has one.
            // Otherwise it reads ImageLoaderHolder.instance, and only when that is null takes the
            // lock and checks again, so concurrent first calls build a single loader and later
            // calls skip the lock.
            val imageLoader = LocalImageLoader.local.current ?: run {
                val context = LocalContext.current
                // Falls back to the process-wide loader, creating it once
                ImageLoaderHolder.instance ?: synchronized(ImageLoaderHolder.lock) {
                    ImageLoaderHolder.instance ?: run {
                        context.applicationContext
                        ImageLoaderFactory.create(context).also { ImageLoaderHolder.instance = it }
                    }
                }
            }

            // A null transform is replaced by AsyncImagePainter.q before rendering; every other
            // argument passes through unchanged.
            AsyncImageImpl.render(
                model,
                imageLoader,
                modifier,
                transform ?: AsyncImagePainter.q,
                onState,
                alignment,
                scale,
                alpha,
                colorFilter,
                filterQuality
            )
        }

        // Adds every entry of builder to target in builder's iteration order; target is the one
        // written to, and since only add is called, whatever it already holds stays.
        fun copyHeaders(target: HeaderSource, builder: HeaderSource) {
            builder.entries().forEach { entry ->
                target.add(entry.key, entry.value)
            }
        }

        // Rebuilds the URI without its query, so URLs that differ only in their query string give
        // the same hash. The result has 32 characters, two per byte of the 16-byte MD5 digest. A
        // malformed URL throws URISyntaxException from the URI constructor, and this function does
        // not catch it.
        fun hashUrl(url: String): String =
            URI(url)
                .run { URI(scheme, authority, path, null, fragment) }
                .toString()
                .run { MessageDigest.getInstance("MD5").digest(this.toByteArray()) }
                .let { bytes ->
                    // Hex-encodes the digest
                    val chars = CharArray(bytes.size * 2)
                    for (i in bytes.indices) {
                        val b = bytes[i].toInt()
                        // The high nibble is written first, then the low one; masking with 0xff
                        // before the shift stops negative bytes from sign-extending.
                        chars[i * 2] = m1_2.a[(b and 0xff) ushr 4]
                        chars[i * 2 + 1] = m1_2.a[b and 0xf]
                    }
                    String(chars)
                }

        // Each ratio is destination over source for one axis. FORWARD takes the larger, so the
        // scaled source covers the destination; REVERSE takes the smaller, so it fits inside.
        // Example: a 200x100 source and a 100x100 destination give 0.5 and 1.0, so FORWARD returns
        // 1.0 and REVERSE 0.5.
        fun computeScale(srcW: Int, srcH: Int, dstW: Int, dstH: Int, direction: Int): Double {
            val scaleByW = dstW.toDouble() / srcW
            val scaleByH = dstH.toDouble() / srcH
            return when (Direction.ordinalOf(direction)) {
                Direction.FORWARD -> maxOf(scaleByW, scaleByH)
                Direction.REVERSE -> minOf(scaleByW, scaleByH)
            }
        }

        // Any JSON exception, such as a missing format, ad_unit_id or units key, ends in null
        // through the outer runCatching. The bare return null exits the whole function, because
        // runCatching is inline.
        fun parseAdUnitGroup(jsonView: JSONObject): AdUnitGroup? {
            return runCatching {
                // An unrecognised format name gives null for the whole group.
                val adsFormat = AdsFormat.byRemoteName(jsonView.getString("format"))
                    ?: return null
                val adUnitId = jsonView.getString("ad_unit_id")
                val unitsList = mutableListOf<AdRequestConfig?>()
                val unitsArray = jsonView.getJSONArray("units")
                val indices = 0 until unitsArray.length()
                for (i in indices) {
                    val obj = unitsArray.getJSONObject(i)
                    // A unit whose map is empty, or whose score or price is missing, empty, not a
                    // string or not a number, becomes a null entry instead of failing the group.
                    val config = runCatching {
                        val map = JsonUtils.toMap(obj)
                        if (map.isEmpty()) return@runCatching null
                        val scoreStr = map["score"] as String?
                        if (scoreStr.isNullOrEmpty()) return@runCatching null
                        val priceStr = map["price"] as String?
                        if (priceStr.isNullOrEmpty()) return@runCatching null
                        AdRequestConfig(
                            adUnitId,
                            scoreStr.toFloat(),
                            priceStr.toFloat(),
                            map
                        )
                    }.getOrNull()
                    // Null configs are still added, so the list keeps one slot per JSON unit and
                    // is empty only when the units array is empty.
                    unitsList.add(config)
                }
                if (unitsList.isEmpty()) return null
                // Falls back to a cache size of 2 when cache_size is absent or not an integer.
                val cacheSize = jsonView.optInt("cache_size", 2)
                AdUnitGroup(adsFormat, unitsList, cacheSize)
            }.getOrNull()
        }

        // With delimiters false, returns the first index in the range that holds a token
        // character: a digit, an ASCII letter, a colon, a control character other than tab, or
        // anything from 0x7f up. With delimiters true, returns the first index that holds anything
        // else. If no such index exists, returns endIndex. Example: on "Wed, 09 Jun", false from 0
        // gives 0, then true from 1 gives 3, the comma.
        fun indexOfDelimiter(
            str: String,
            startIndex: Int,
            endIndex: Int,
            delimiters: Boolean
        ): Int {
            for (i in startIndex until endIndex) {
                val ch = str[i]
                val isDateChar = (ch < ' ' && ch != '\t') || ch >= '\u007f' ||
                        ch in '0'..'9' || ch in 'a'..'z' || ch in 'A'..'Z' || ch == ':'
                if (isDateChar == !delimiters) return i
            }
            return endIndex
        }

        // A null or nonexistent file counts as already deleted and returns true. Children are
        // deleted first and their results are ignored, so the value returned is that of the final
        // delete, which is false if the directory still holds anything. Any exception yields
        // false.
        fun deleteRecursively(file: File?): Boolean {
            file ?: return true
            if (!file.fileExists()) return true
            return runCatching {
                file.takeIf { it.isDirectory }
                    ?.listFiles()
                    ?.forEach(::deleteRecursively)
                file.delete()
            }.getOrElse { false }
        }

        // An exception thrown by exists, such as a SecurityException, reads as not existing.
        fun File.fileExists(): Boolean =
            runCatching { exists() }.getOrElse { false }

        // Builds the path by hand under the external storage root from the app's package name. Any
        // exception gives null, and the directory is neither created nor checked.
        fun Context.getAppExternalFilesDir(): File? =
            runCatching {
                Environment.getExternalStorageDirectory()
                    ?.let { File(it, "/Android/data/$packageName/files") }
            }.getOrNull()

        // Returns at once when e.a() is non-null. Otherwise it builds a new e from the context,
        // registers it with LocalBroadcastManager for the measurement event action, stores it in
        // e.c and calls e.a() again. Each step is skipped when CrashGuard reports the class or the
        // instance as crashing, and a throwable from a step is caught and passed to
        // CrashGuard.handleThrowable.
        fun initMeasurementReceiver(context: Context) {
            if (e.a() != null) {
                e.a()
                return
            }
            val receiver = e(context)
            if (!CrashGuard.isCrashing(e::class.java)) {
                try {
                    if (!CrashGuard.isCrashing(receiver)) {
                        try {
                            val manager =
                                LocalBroadcastManager.getInstance(receiver.b as Context)

                            val filter = IntentFilter("com.parse.bolts.measurement_event")

                            manager.registerReceiver(/* receiver = */ receiver, /* filter = */ filter)
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(receiver, t)
                        }
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(e::class.java, t)
                }
            }
            if (!CrashGuard.isCrashing(e::class.java)) {
                try {
                    e.c = receiver
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(e::class.java, t)
                }
            }
            e.a()
        }

        /**
         * 二阶贝塞尔曲线
         *
         * @param x0 Start Point x
         * @param y0 Start Point y
         * @param x1 End Point x
         * @param y1 End Point y
         * @param cx1 Control Point 1 x
         * @param cy1 Control Point 1 y
         * @return The (MoveModifier) path of the Bezier Curve
         */
        fun createBezierMove(
            duration: Float,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
            cx1: Float,
            cy1: Float
        ): SequenceEntityModifier {
            val points = mutableListOf<PointF>()
            val step = 0.05f

            var t = 0f
            while (t < 1f) {
                val omt = 1f - t
                val omt2 = omt * omt
                val t2 = t * t

                // Evaluates the quadratic Bezier (1-t)²·P0 + 2(1-t)t·C + t²·P1 on each axis.
                // Example: with x0 0, cx1 10 and x1 20 at t 0.5, this gives 5 + 5 + 0 = 10.
                val point = PointF(
                    t2 * x1 + (omt * 2f * t * cx1 + omt2 * x0),
                    t2 * y1 + (omt * 2f * t * cy1 + omt2 * y0)
                )

                points.add(point)
                t += step
            }
            // The loop stops with t below 1, so appending the exact end point makes the last move
            // land on (x1, y1).
            points.add(PointF(x1, y1))

            // There is one move per adjacent pair of points, each lasting duration / (points.size - 1).
            // With 21 points that is 20 moves each of duration/20.
            val moveModifiers = Array<IEntityModifier>(points.size - 1) { index ->
                MoveModifier(
                    duration / (points.size - 1),
                    points[index].x,
                    points[index + 1].x,
                    points[index].y,
                    points[index + 1].y
                )
            }

            // The moves run one after another, so their durations add up to duration.
            return SequenceEntityModifier(*moveModifiers)
        }

        // Compares the scheme case-sensitively; only https and wss count as secure.
        val ParsedUrl.secure: Boolean
            get() = "https" == this.scheme || "wss" == this.scheme

        // Scans only the first endIndex characters of value. Each token between delimiter runs
        // fills the first still-unset field whose pattern matches the whole token, tried in the
        // order time, day, month, year, so once a field is set, later tokens of that shape are
        // ignored. Any field left missing or out of range makes require throw
        // IllegalArgumentException.
        fun parseHttpDate(endIndex: Int, value: String): Long {
            var year = -1
            var month = -1
            var day = -1
            var hour = -1
            var minute = -1
            var second = -1

            val matcher = DatePatterns.TIME_PATTERN.matcher(value)
            var pos = indexOfDelimiter(value, 0, endIndex, false)
            while (pos < endIndex) {
                val nextIndex = indexOfDelimiter(value, pos + 1, endIndex, true)
                // Narrowing the region lets matches() test only the current token while one
                // matcher is reused for every pattern.
                matcher.region(pos, nextIndex)

                if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (day == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                    day = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month number is the position of the lower-cased name in the month
                    // pattern's source text, divided by four; the calendar later receives this
                    // value minus one.
                    month = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                    year = matcher.group(1).toInt()
                }

                pos = indexOfDelimiter(value, nextIndex + 1, endIndex, false)
            }

            // Convert two-digit years into the correct era: 70..99 become 1970..1999,
            // 0..69 become 2000..2069.
            if (year in 70..99) {
                year += 1900
            }
            // Runs after the first branch, so a year already lifted into 1970..1999 is not changed
            // again.
            if (year in 0..69) {
                year += 2000
            }

            // A year still below 1601 after the adjustment, such as 500, is rejected.
            require(year >= 1601)
            require(month != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // Fields are set by Calendar constant number: 1 year, 2 zero-based month, 5 day of
            // month, 11 hour of day, 12 minute, 13 second, 14 millisecond. Non-lenient mode makes
            // timeInMillis throw IllegalArgumentException for a day the month lacks, such as 31 in
            // a 30-day month.
            return GregorianCalendar(TimeZoneConstants.UTC)
                .also { cal ->
                    cal.isLenient = false
                    cal[1] = year
                    cal[2] = month - 1
                    cal[5] = day
                    cal[11] = hour
                    cal[12] = minute
                    cal[13] = second
                    cal[14] = 0
                }
                .timeInMillis
        }

        // Sizes 0 and 1 use the standard empty and single-element lists. Larger lists are copied
        // into a new ArrayList before wrapping, so later changes to the source do not show through
        // the result.
        fun <T> List<T>.unmodifiableListCopy(): List<T> =
            when (size) {
                0 -> emptyList()
                1 -> this[0].let(::listOf)
                else -> ArrayList(this)
                    .let(Collections::unmodifiableList)
            }

        /** Returns an immutable copy of this. */
        fun <K, V> Map<K, V>.unmodifiableMapCopy(): Map<K, V> =
            when (size) {
                0 -> emptyMap()
                // A single entry becomes a singleton map. Larger maps are copied into a
                // LinkedHashMap, which keeps the source's iteration order, and then wrapped as
                // unmodifiable.
                1 -> entries.first().run {
                    Collections.singletonMap(
                        key,
                        value
                    )
                }

                else -> LinkedHashMap(this)
                    .let(Collections::unmodifiableMap)
            }

    }
}
