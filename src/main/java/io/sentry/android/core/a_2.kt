/*
 * A single class that implements many callback and provider interfaces, with the constructor's
 * `kind` stored in `b` selecting which branch several methods run. `b(Context)`, `c()`, `e()`,
 * `f()`, `get()` and `handleMethod()` switch on it, while `createExtractors`, `finish` and
 * `onApplyWindowInsets` do the same thing for every kind. `isValid` applies the same test in every
 * branch. Most branches return an independent value per call, so the only state held is the kind.
 */
package io.sentry.android.core

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.core.app.FrameMetricsAggregator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.yandex.div.core.Div2ImageStubProvider
import com.yandex.div.core.DivPreloader
import com.yandex.div.core.downloader.DivDownloader
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.storage.database.DatabaseOpenHelperProvider

import compat.PackageFlags
import defaults.DefaultInstances
import formats.FormatExtractor
import media.ExtractorFactory
import media.MediaExtractor
import scope.ScopeCallback
import app.lazy2.ValueSupplier
import threading.HandlerHolder

import io.sentry.d1_2
import io.sentry.i4
import io.sentry.protocol.v
import io.sentry.util.h_2

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import net.pubnative.lite.sdk.utils.AtomManager
import net.pubnative.lite.sdk.utils.ProxyUtils

import org.bidon.sdk.ads.banner.render.ApplyInsetUseCase

class a_2(kind: Int) : h_2, i4, ExtractorFactory, ProxyUtils.ProxyMethodHandler, DatabaseOpenHelperProvider, OnApplyWindowInsetsListener, Div2ImageStubProvider, DivPreloader.Callback, ValueSupplier, DivDownloader, ValueValidator<Long> {
    @JvmField
    val b: Int = kind

    /**
     * Kind 2 returns `PackageInfo` for the app's own package using flags from `PackageFlags`, and
     * kind 3 returns it with flags 0. Kind 4 returns the app label as a `String`, kind 5 returns
     * `ApplicationInfo` with flags from `o_2.d()`, and every other kind returns `ApplicationInfo`
     * with flag value 128. Any failure yields null.
     */
    fun b(context: Context): Any? {
        return when (b) {
            2 -> runCatching {
                context.packageManager.getPackageInfo(context.packageName, PackageFlags.packageInfoFlags())
            }.getOrNull()
            3 -> runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }.getOrNull()
            4 -> runCatching {
                val applicationInfo = context.applicationInfo
                val labelRes = applicationInfo.labelRes
                // A `labelRes` of 0 means the label has no string resource, so the non-localized
                // label is tried first and the package manager's label is the fallback.
                if (labelRes == 0) {
                    applicationInfo.nonLocalizedLabel?.toString()
                        ?: context.packageManager.getApplicationLabel(applicationInfo).toString()
                } else {
                    context.getString(labelRes)
                }
            }.getOrNull()
            5 -> runCatching {
                context.packageManager.getApplicationInfo(context.packageName, com.appodeal.ads.utils.o_2.d())
            }.getOrNull()
            else -> runCatching {
                context.packageManager.getApplicationInfo(context.packageName, 128)
            }.getOrNull()
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 12 returns the FLAC extractor's `int`-argument constructor only when
     * `FlacLibrary.isAvailable()` returns `true`; the `true ==` comparison treats null or
     * non-boolean results as unavailable and yields null. Other kinds return the MIDI extractor's
     * no-argument constructor. Reflection exceptions are thrown to the caller.
     */
    fun c(): Constructor<out MediaExtractor>? {
        return when (b) {
            12 -> {
                val isAvailable = true == Class.forName("io.bidmachine.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
                if (isAvailable) {
                    Class.forName("io.bidmachine.media3.decoder.flac.FlacExtractor")
                        .asSubclass(MediaExtractor::class.java).getConstructor(Integer.TYPE)
                } else {
                    null
                }
            }
            else -> {
                Class.forName("io.bidmachine.media3.decoder.midi.MidiExtractor")
                    .asSubclass(MediaExtractor::class.java).getConstructor()
            }
        }
    }

    /**
     * Each call returns a new one-element array with a fresh `FormatExtractor`, whatever the kind.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        return arrayOf(FormatExtractor())
    }

    /**
     * Kind 0 gives a new `FrameMetricsAggregator`, kind 7 a daemon `Timer`, kind 9 a counter map,
     * and other kinds `DefaultInstances.newInstance()`.
     */
    override fun e(): Any? {
        return when (b) {
            0 -> FrameMetricsAggregator()
            7 -> Timer(true)
            9 -> {
                // Every reason/category pair is pre-filled with a zero counter, so 3 reasons and 4
                // categories give 12 keys. The map is wrapped read-only, so its keys are fixed,
                // but each `AtomicLong` can still be incremented concurrently.
                val map = ConcurrentHashMap<io.sentry.clientreport.d, AtomicLong>()
                io.sentry.clientreport.f.values().forEach { reason ->
                    io.sentry.p_2.values().forEach { category ->
                        map[io.sentry.clientreport.d(reason.reason, category.category)] = AtomicLong(0L)
                    }
                }

                Collections.unmodifiableMap(map)
            }
            else -> DefaultInstances.newInstance()
        }
    }

    /**
     * Kind 8 passes `v.c` to `scope.f`; other kinds register a `ScopeCallback` built from the same
     * scope and 16 through `scope.z`.
     */
    override fun f(scope: d1_2) {
        when (b) {
            8 -> {
                scope.f(v.c)
            }
            else -> {
                scope.z(ScopeCallback(scope, 16))
            }
        }
    }

    override fun finish(value: Boolean) {
        DivPreloader.a(value)
    }

    /**
     * Kind 21 returns the fixed message string. Other kinds return the current year as an `Int`
     * from the first `Calendar` that can be created: the default one, then one with `Locale.US`,
     * then one with GMT and `Locale.US`.
     */
    override fun get(): Any? {
        return when (b) {
            21 -> {
                val handler: Handler = HandlerHolder.handler
                "Manifest permission not found: android.permission.ACCESS_NETWORK_STATE. Check the integration."
            }
            else -> try {
                Calendar.getInstance()
            } catch (e: Throwable) {
                try {
                    Calendar.getInstance(Locale.US)
                } catch (e: Throwable) {
                    Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US)
                }
            }.get(Calendar.YEAR)
        }
    }

    /**
     * Kind 15 routes the proxied call to `AtomManager.a`, and every other kind to `AtomManager.b`,
     * with the arguments unchanged.
     */
    override fun handleMethod(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        return when (b) {
            15 -> AtomManager.a(proxy, method, args)
            else -> AtomManager.b(proxy, method, args)
        }
    }

    /**
     * Every kind accepts zero and positive values, so 0 is valid and -1 is not.
     */
    override fun isValid(value: Long): Boolean {
        return when (b) {
            24 -> value >= 0L
            25 -> value >= 0L
            26 -> value >= 0L
            27 -> value >= 0L
            28 -> value >= 0L
            else -> value >= 0L
        }
    }

    /**
     * The insets are handled by `ApplyInsetUseCase.a` for every kind, and its result is returned
     * as is.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat? {
        return ApplyInsetUseCase.a(view, insets)
    }
}
