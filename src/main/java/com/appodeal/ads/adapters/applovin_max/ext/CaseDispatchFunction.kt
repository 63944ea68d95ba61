/*
 * Implements a one-argument function whose branch is picked by caseId, and which works on two
 * values bound when the object is built. Each branch casts target, payload and the incoming
 * argument to the types it expects, then hands them to a static helper, a stored callback or a
 * method on target. Most branches return the result of that call. Branches ending in return Unit
 * give Unit. If a value has the wrong type, the call fails at its cast with ClassCastException
 * before anything else in that branch runs.
 */
package com.appodeal.ads.adapters.applovin_max.ext

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.utils.session.v
import com.appodeal.consent.cache.e
import com.appodeal.consent.cache.h_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va_2
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import errors.GameContext
import kotlin.jvm.internal.Ref
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.json.JSONObject
import playback.DefaultConfig
import playback.Http2Connection
import app.playback.BasePlayer
import app.core.base.BaseProvider
import dispatch.HandlerDispatcher
import release.ReleaseTarget
import release.ReleaseToken

/**
 * Single-argument function whose behaviour is selected by [caseId];
 * [target] and [payload] are the values it works on.
 */
class CaseDispatchFunction(
    val caseId: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Any? {

    /**
     * Secondary constructor with a different parameter order that puts key into target. For
     * example, CaseDispatchFunction(prefs, "k", 5) gives caseId 5, target "k" and payload prefs,
     * which is the shape case 5 reads.
     */
    constructor(payload: Any?, key: String?, caseId: Int) : this(caseId, key, payload)

    /**
     * The when has no guard on caseId, so any value outside 0 to 23, including a negative one,
     * falls through to the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val d1 = payload as MaxAd
                val builder = arg as JsonObjectBuilder
                b_2.a(target as String, d1, builder)
            }
            1 -> {
                val d1 = payload as MaxNetworkResponseInfo
                val builder = arg as JsonObjectBuilder
                b_2.a(target as Set<*>, d1, builder)
            }
            // The helper is static, so target is passed in as its first parameter rather than used
            // as a receiver.
            2 -> {
                val d1 = payload as JSONObject
                val text = arg as String
                com.appodeal.ads.adapters.bidon.a_2.a(target as com.appodeal.ads.adapters.bidon.a_2, d1, text)
            }
            3 -> {
                val onStart = payload as () -> Unit
                val assets = arg as com.appodeal.ads.MediaAssets
                com.appodeal.ads.nativead.b_2.a(target as com.appodeal.ads.nativead.b_2, onStart, assets)
            }
            4 -> {
                val d1 = payload as SharedPreferences
                val builder = arg as JsonObjectBuilder
                com.appodeal.ads.regulator.shared.c.a(target as com.appodeal.ads.regulator.shared.c, d1, builder)
            }
            5 -> {
                val key = target as String
                val builder = arg as JsonObjectBuilder
                // The order here is payload first and key second, the opposite of case 4, which
                // passes target first.
                com.appodeal.ads.regulator.shared.c.a(payload as SharedPreferences, key, builder)
            }
            6 -> {
                val d1 = payload as Ref.ObjectRef<*>
                val text = arg as String
                com.appodeal.ads.services.appsflyer.util.a_2.a(target as com.appodeal.ads.services.appsflyer.util.a_2, d1, text)
            }
            7 -> {
                val d1 = payload as v
                val builder = arg as com.appodeal.ads.ext.JsonArrayBuilder
                v.a(target as List<*>, d1, builder)
            }
            8 -> {
                val key = target as String
                val builder = arg as JsonObjectBuilder
                e.a(payload as h_2, key, builder)
            }
            9 -> {
                // The argument is not read. The ad value is built from field c of payload and then
                // reported to target's onRewardedVideoCompleted.
                val ad: MolocoAd = createAdInfo((payload as com.moloco.sdk.internal.publisher.d).c)
                (target as com.moloco.sdk.internal.publisher.e).onRewardedVideoCompleted(ad)
                return Unit
            }
            10 -> {
                // The incoming value is matched against constants by equality. Only the subtype c
                // is matched by type, and its field a is forwarded.
                val d1 = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d
                val renderer = target as e0_2
                // The constants e, a and c all lead to the same updateState(null, true) call on
                // renderer.i.
                if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e) {
                    renderer.i.updateState(null, true)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a) {
                    renderer.i.updateState(null, true)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c) {
                    renderer.i.updateState(null, true)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g) {
                    (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v).a(true)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b) {
                    (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v).a(false)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a) {
                    (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v).a()
                } else if (d1 is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c) {
                    (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v).b(d1.a)
                } else if (d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f || d1 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d) {
                    // For the constants f and d, the call returns Unit with no side effect. Any
                    // value not listed in this chain throws GameContext(0).
                    return Unit
                } else throw GameContext(0)
                return Unit
            }
            11 -> {
                // The target callback runs before the URL is used. A null payload skips only the
                // URL step, so the callback still runs.
                val url = arg as String
                (target as () -> Unit).invoke()
                val d1 = payload as k_2?
                if (d1 != null) {
                    d1.a(url)
                }
                return Unit
            }
            12 -> {
                val coordinates = arg as LayoutCoordinates
                val current = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                val buttonType = current.a
                // Converts pixels to density-independent units. The x position is truncated to Int
                // before the division, so 301.7 px at density 2.0 gives 301 / 2.0 = 150.5.
                val f = coordinates.positionInRoot().x.toInt() / Resources.getSystem().displayMetrics.density
                val f1 = coordinates.positionInRoot().y.toInt() / Resources.getSystem().displayMetrics.density
                val g1 = g(f, f1)
                // The size is already in whole pixels and is divided straight by density. For
                // example, a height of 100 px at density 2.5 gives 40.0.
                val f2 = coordinates.size.height / Resources.getSystem().displayMetrics.density
                val f3 = coordinates.size.width / Resources.getSystem().displayMetrics.density
                val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(f3, f2)
                val d1 = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(buttonType, g1, size)
                // The callback fires only for a layout with positive height and width, and only
                // when the rebuilt value differs from current by equals. So a zero-size layout, or
                // an unchanged position and size, produces no notification.
                if (f2 > 0.0f && f3 > 0.0f && d1 != current) {
                    (payload as ((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d) -> Unit)).invoke(d1)
                }
                return Unit
            }
            13 -> {
                // The MutableState is written before target is invoked, so the callback and any
                // readers of that state see the same new value.
                val d1 = arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                (payload as MutableState<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d?>).value = d1

                (target as ((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d) -> Unit)).invoke(d1)
                return Unit
            }
            14 -> {
                val context = arg as Context
                // Returns the View built by the factory held in target, from the incoming Context
                // and the value in payload.
                val d1 = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2
                (target as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2) -> android.view.View).invoke(context, d1)
            }
            // target may be null, in which case the safe call skips it, but payload must be
            // non-null. Both receive the same argument, target first.
            15 -> {
                (target as ((Any?) -> Any?)?)?.invoke(arg)
                (payload as (Any?) -> Any?).invoke(arg)
                return Unit
            }
            16 -> {
                // The Throwable argument is not read. Handler.removeCallbacks has no effect if the
                // Runnable in payload is not queued.
                val error = arg as Throwable?
                (target as HandlerDispatcher).handler.removeCallbacks(payload as com.unity3d.services.ads.a_2)
                return Unit
            }
            17 -> {
                // The player is copied into target first and into DefaultConfig.DEFAULT second.
                // The getConfig call between them is made, but its result is discarded.
                val player = arg as BasePlayer
                player.copyTo(target as Http2Connection)
                (payload as BaseProvider).getConfig()
                player.copyTo(DefaultConfig.DEFAULT)
                return Unit
            }
            18 -> {
                // The argument is not read. The token's value is read first and then released
                // through target.
                val error = arg as Throwable?
                val value = (payload as ReleaseToken).value
                (target as ReleaseTarget).release(value)
                return Unit
            }
            19 -> {
                // payload and the argument are both cast to Activity and passed to the helper in
                // that order.
                val activity = arg as android.app.Activity
                AdRendererImpl.a(target as AdRendererImpl, payload as Activity, activity)
            }
            20 -> {
                val point = arg as android.graphics.Point
                // The Point from the argument is passed after the callback held in payload.
                AdRendererImpl.e(target as AdRendererImpl, payload as () -> Unit, point)
            }
            21 -> {
                // Cases 21 to 23 all call Hc.a. The overload is chosen at compile time by the
                // static type of the second argument: AdMetaInfo, InMobiAdRequestStatus or gk.
                val d1 = payload as com.inmobi.ads.AdMetaInfo
                val imn = arg as InMobiNative
                Hc.a(target as Hc, d1, imn)
            }
            22 -> {
                val d1 = payload as InMobiAdRequestStatus
                val imn = arg as InMobiNative
                Hc.a(target as Hc, d1, imn)
            }
            23 -> {
                val d1 = payload as gk
                val imn = arg as InMobiNative
                Hc.a(target as Hc, d1, imn)
            }
            else -> {
                // The fallback branch for every unmatched caseId. payload must be an Ff and the
                // argument a ci, or the cast throws.
                val d1 = payload as Ff
                val ci = arg as ci
                va_2.a(target as va_2, d1, ci)
            }
        }
    }

}
