/*
 * Compares two values with one of many orderings chosen by kind, so a single Comparator class
 * serves sorts over cache spans, media segments, layout nodes, ad configurations, ad responses and
 * report files. Most kinds cast both arguments and delegate to a comparison defined elsewhere.
 * Kinds 0, 1, 2 and 24 compute their order here, and any kind outside 0 to 28 compares the
 * arguments as Double. Passing values of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package app.anr

import ads.adapter.AdRequestConfig
import ads.adapter.AdResponse
import app.ads.admanager.AdAdapterFactory
import crash.CrashGuard
import report.ReportFile

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.applovin.impl.b8
import com.applovin.impl.c8_2
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

import java.util.Comparator

import kotlin.Pair

import yads.ge0
import yads.lo
import yads.md1
import yads.mo
import yads.my2
import yads.ne0
import yads.no
import yads.ny2
import yads.oi0
import yads.qe0
import yads.qi0
import yads.qr
import yads.re0
import yads.rl3
import yads.sl3
import yads.yv0
import yads.zl3
import yads.zs

/**
 * kind is fixed per instance, so each comparator always applies one ordering; every branch casts
 * to a non-null type, so a null argument throws for every kind.
 */
class DispatchComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            // Kinds 4 to 28, except 24, only forward to an existing comparison for their type, so
            // their order is whatever that method defines.
            28 -> {
                val obj = a as com.google.android.exoplayer2.upstream.cache.CacheSpan
                val obj2 = b as com.google.android.exoplayer2.upstream.cache.CacheSpan
                return com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor.a(obj, obj2)
            }
            27 -> {
                val obj3 = a as BaseUrl
                val obj4 = b as BaseUrl
                return BaseUrlExclusionList.a(obj3, obj4)
            }
            26 -> {
                val obj5 = a as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
                val obj6 = b as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
                return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a(obj5, obj6)
            }
            25 -> {
                val obj7 = a as c8_2
                val obj8 = b as c8_2
                return b8.b(obj7, obj8)
            }
            24 -> {
                val a2 = a as ReportFile
                val b2 = b as ReportFile
                var compareTo: Int
                val ts1 = a2.timestamp
                // Newest first: the result is b's timestamp compared to a's, which reverses
                // natural order. Example: a at 100 and b at 200 give 200.compareTo(100) = 1, so a
                // sorts after b. A null timestamp on a returns -1, and a null on b alone returns
                // 1, so reports without a timestamp come first.
                if (ts1 != null) {
                    val ts2 = b2.timestamp
                    if (ts2 != null) {
                        compareTo = ts2.compareTo(ts1)
                    } else {
                        compareTo = 1
                    }
                } else {
                    compareTo = -1
                }
                return compareTo
            }
            23 -> {
                val obj13 = a as SlowMotionData.Segment
                val obj14 = b as SlowMotionData.Segment
                return SlowMotionData.Segment.a(obj13, obj14)
            }
            22 -> {
                val obj15 = a as CacheSpan
                val obj16 = b as CacheSpan
                return LeastRecentlyUsedCacheEvictor.a(obj15, obj16)
            }
            21 -> {
                val obj17 = a as Pair<Nothing, Nothing>
                val obj18 = b as Pair<Nothing, Nothing>
                return LayoutIntrinsicsKt.a(obj17, obj18)
            }
            20 -> {
                val obj19 = a as LayoutNode
                val obj20 = b as LayoutNode
                return LayoutNode.a(obj19, obj20)
            }
            19 -> {
                val obj21 = a as zs
                val obj22 = b as zs
                return zs.a(obj21, obj22)
            }
            18 -> {
                val a3 = a as rl3
                val b3 = b as rl3
                return zl3.a(a3, b3)
            }
            17 -> {
                val a4 = a as sl3
                val b4 = b as sl3
                return sl3.a(a4, b4)
            }
            16 -> {
                val obj27 = a as List<Nothing>
                val obj28 = b as List<Nothing>
                return ge0.a(obj27, obj28)
            }
            15 -> {
                val obj29 = a as List<Nothing>
                val obj30 = b as List<Nothing>
                return qe0.a(obj29, obj30)
            }
            14 -> {
                val obj31 = a as List<Nothing>
                val obj32 = b as List<Nothing>
                return ne0.a(obj31, obj32)
            }
            13 -> {
                val i = a as Int
                val i2 = b as Int
                return re0.b(i, i2)
            }
            12 -> {
                val i = a as Int
                val i2 = b as Int
                return re0.a(i, i2)
            }
            11 -> {
                val obj37 = a as oi0
                val obj38 = b as oi0
                return qi0.a(obj37, obj38)
            }
            10 -> {
                val obj39 = a as qe0
                val obj40 = b as qe0
                return qe0.b(obj39, obj40)
            }
            9 -> {
                val obj41 = a as qe0
                val obj42 = b as qe0
                return qe0.a(obj41, obj42)
            }
            8 -> {
                val a5 = a as my2
                val b5 = b as my2
                return ny2.b(a5, b5)
            }
            7 -> {
                val a6 = a as my2
                val b6 = b as my2
                return ny2.a(a6, b6)
            }
            6 -> {
                val obj47 = a as mo
                val obj48 = b as mo
                return no.a(obj47, obj48)
            }
            5 -> {
                val obj49 = a as qr
                val obj50 = b as qr
                return md1.a(obj49, obj50)
            }
            4 -> {
                val obj51 = a as yv0
                val obj52 = b as yv0
                return lo.a(obj51, obj52)
            }
            3 -> {
                val obj53 = a as AdAdapterFactory
                val obj54 = b as AdAdapterFactory
                // The order comes entirely from rank.compareWith, applied with a's rank first.
                return obj53.rank.compareWith(obj54.rank)
            }
            2 -> {
                val obj55 = a as AdRequestConfig
                val obj56 = b as AdRequestConfig
                // Negating gives descending priority. Example: priorities 3 and 5 give
                // -(3.compareTo(5)) = 1, so the priority-5 config sorts first.
                return -obj55.priority.compareTo(obj56.priority)
            }
            1 -> {
                val obj57 = a as AdResponse
                val obj58 = b as AdResponse
                // Same descending pattern on adData.score, so higher scores sort first.
                return -obj57.adData.score.compareTo(obj58.adData.score)
            }
            0 -> {
                val a7 = a as ReportFile
                val b7 = b as ReportFile
                // When CrashGuard reports AnrReporter as disabled, every pair compares as 0, which
                // leaves the input order unchanged in a stable sort.
                val disabled = CrashGuard.isDisabled(AnrReporter::class.java)
                var result = 0
                if (!disabled) {
                    // Same newest-first, nulls-first rule as kind 24; if anything here throws, the
                    // throwable goes to CrashGuard and result keeps whatever value it held, which
                    // is 0 unless it was already assigned.
                    try {
                        val ts3 = a7.timestamp
                        if (ts3 != null) {
                            val ts4 = b7.timestamp
                            result = if (ts4 != null) ts4.compareTo(ts3) else 1
                        } else {
                            result = -1
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(AnrReporter::class.java, th)
                    }
                }
                return result
            }
        }
        // Reached only for kinds outside 0 to 28, because every branch above returns; both
        // arguments must then be Doubles, compared in ascending order.
        return (a as Double).compareTo(b as Double)
    }

}
