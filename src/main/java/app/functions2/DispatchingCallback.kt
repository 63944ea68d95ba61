/*
 * Routes one-argument callbacks to many unrelated handlers through a single class. The opcode
 * fixed at construction selects a branch in invoke. That branch casts the stored target and the
 * incoming argument to the types it expects, then calls the matching handler or acts on them
 * directly. Branches that forward to a helper return its result; branches that draw, configure
 * retries, drive timers or handle clicks return Unit. A target or argument of the wrong type for
 * the opcode fails with a ClassCastException at the cast.
 */
package app.functions2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

import bidding.TokenRequest

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.H1
import com.appodeal.ads.adapters.bidonmediation.usecases.GetAdAuctionParamsUseCase
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.j2
import com.appodeal.ads.modules.common.internal.service.ServiceData
import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.appodeal.ads.modules.common.internal.service.ServiceOptions
import com.appodeal.ads.n2_2
import com.appodeal.ads.services.firebase.FirebaseService
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ironsource.z8
import com.renlarix.sdk.RenlaRixImpl
import com.renlarix.sdk.exception.Either
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e0_2

import coroutines.CancellableJob
import coroutines.Launcher

import http.HeaderBuilder

import lambdas.IndexedLambda

import models.Holder

import net.HeaderUtils

import retry.RetryConfig

import transfer.TransferSource

import java.util.HashMap

import kotlin.coroutines.Continuation

import org.bidon.sdk.adapter.AdAuctionParamSource
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.AdType
import org.bidon.sdk.ads.AdUnitInfo

/**
 * The target is fixed for the life of the instance and is read on every call; the opcode must
 * agree with the types its branch casts both values to.
 */
class DispatchingCallback(
    val target: Any?,
    val opcode: Int
) : Function1<Any?, Any?> {
    // The owner is not retained; only the adapter is kept
    constructor(
        @Suppress("UNUSED_PARAMETER") owner: e0_2,
        adapter: com.moloco.sdk.common_adapter_internal.a_2
    ) : this(adapter, 26)

    override fun invoke(arg: Any?): Any? {
        // Opcodes 0 through 28 have their own branches; every other value, including negatives,
        // falls through to the final else branch.
        when (opcode) {
            // The argument is ignored here; the stored zero-argument function is run and its
            // result passed back.
            0 -> return (target as Function0<*>).invoke()
            1 -> return H1.a(target as H1, arg as UnifiedAdCallbackClickTrackListener?)
            // Most branches from 2 to 14 pair a typed target with a nullable JsonObjectBuilder
            // argument; 6 takes an AdAuctionParamSource and 14 a JsonArrayBuilder instead.
            2 -> return com.appodeal.ads.adapters.applovin_max.ext.b_2.a(
                target as MaxNetworkResponseInfo, arg as JsonObjectBuilder?
            )

            3 -> return com.appodeal.ads.adapters.applovin_max.ext.b_2.a(target as MaxAd, arg as JsonObjectBuilder?)
            4 -> return com.appodeal.ads.adapters.bidon.ext.b_2.a(target as AdUnitInfo, arg as JsonObjectBuilder?)
            5 -> return com.appodeal.ads.adapters.bidon.ext.b_2.a(target as Ad, arg as JsonObjectBuilder?)
            6 -> return GetAdAuctionParamsUseCase.a(target as AdType, arg as AdAuctionParamSource?)
            7 -> return j2.a(target as ServiceData.AppsFlyer, arg as JsonObjectBuilder?)
            8 -> return j2.b(target as ServiceData.Adjust, arg as JsonObjectBuilder?)
            9 -> return j2.c(target as ServiceData.FacebookAnalytics, arg as JsonObjectBuilder?)
            10 -> return j2.d(target as ServiceData.Firebase, arg as JsonObjectBuilder?)
            11 -> return j2.a(target as ServiceInfo, arg as JsonObjectBuilder?)
            12 -> return j2.a(target as com.appodeal.ads.networking.binders.a_2, arg as JsonObjectBuilder?)
            13 -> return n2_2.a(target as HashMap<*, *>, arg as JsonObjectBuilder?)
            14 -> return n2_2.a(target as n2_2, arg as JsonArrayBuilder?)
            15 -> return com.appodeal.ads.services.firebase.e.a(
                target as ServiceOptions.Firebase, arg as FirebaseRemoteConfigSettings.Builder?
            )

            16 -> return com.appodeal.ads.services.firebase.e.a(target as FirebaseService, arg as String?)
            17 -> return com.ironsource.sdk.controller.v.d(target as com.ironsource.sdk.controller.v, arg as z8?)
            18 -> return RenlaRixImpl.a(target as RenlaRixImpl, arg as Either<*, *>?)

            // The argument is taken as a Continuation, so this branch can only be used where
            // coroutine code supplies one as the single argument.
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = arg as Continuation<Any?>
                val store = target as com.moloco.sdk.acm.db.j_2
                return g0_2.e(store, continuation)
            }

            // Opcodes 20 and 21 take the same argument type but hand it to different receivers;
            // here it goes through the target's s field.
            20 -> {
                val button = arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                (target as r0_2).s.a(button)
                return Unit
            }

            21 -> {
                val button = arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2).a(button)
                return Unit
            }

            // The target's tokenSource must be an h_2, or the cast fails before any header is
            // written.
            22 -> {
                val headers = arg as HeaderBuilder
                HeaderUtils.write(
                    headers,
                    ((target as TokenRequest).tokenSource as com.moloco.sdk.internal.services.bidtoken.h_2).b,
                    null
                )
                return Unit
            }

            23 -> {
                // Tiles the bitmap over the whole canvas
                val scope = arg as DrawScope
                val image = target as ImageBitmap
                val tileWidth = image.width.toFloat()
                val tileHeight = image.height.toFloat()
                val width = scope.size.width
                val height = scope.size.height

                // The x and y steps are the image's own size, so tiles sit edge to edge. For
                // example, a 250×100 canvas with a 100×60 image draws at x = 0, 100, 200 and y =
                // 0, 60, giving six tiles, with the last row and column running past the edges.
                var x = 0.0F
                while (x < width) {
                    var y = 0.0F
                    while (y < height) {
                        scope.drawImage(image, Offset(x, y))
                        y += tileHeight
                    }
                    x += tileWidth
                }

                return Unit
            }

            // Opcodes 24 and 25 build the same retry policy of up to 10 attempts. They differ only
            // in the delay lambda index (6 or 7), the target type, and the modifier's second
            // argument (0 or 1).
            24 -> {
                val config = arg as RetryConfig
                config.maxRetries = 10
                config.delayMillis(true, IndexedLambda(6))
                config.retryOnException(10, true)
                config.retryOnServerErrors(10)
                val modifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(
                    target as TransferSource, 0
                )
                // The request modifier is attached last, after the retry limits and conditions are
                // set.
                config.modifyRequest = modifier
                return Unit
            }

            25 -> {
                val config = arg as RetryConfig
                config.maxRetries = 10
                config.delayMillis(true, IndexedLambda(7))
                config.retryOnException(10, true)
                config.retryOnServerErrors(10)
                val modifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(
                    target as Holder, 1
                )
                config.modifyRequest = modifier
                return Unit
            }

            // The secondary constructor selects this branch. Here the argument is the list and the
            // target is the adapter, the reverse of the order e0_2.a takes them in.
            26 -> return e0_2.a(arg as List<*>, target as com.moloco.sdk.common_adapter_internal.a_2)

            27 -> {
                val enabled = arg as Boolean
                val action = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).x

                if (enabled) {
                    // compareUnsigned against 0 is true for any nonzero b. The mask turns the Int
                    // into its unsigned value, so b = -1 is passed as 4294967295, not -1.
                    if (Integer.compareUnsigned(action.b, 0) > 0) {
                        action.a(action.b.toLong() and 0xffffffffL)
                    }
                } else {
                    // When disabled, the timer job held in f is cancelled if one is present; a
                    // null f is skipped after logging.
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    val timer = action.f as CancellableJob?
                    timer?.cancel(null)
                }

                return Unit
            }

            // The error is converted by b0.a before reporting. If the target has no show listener,
            // the error goes nowhere.
            28 -> {
                val error = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d
                val adShowListener = (target as i2_2).adShowListener

                adShowListener?.b(com.facebook.internal.b0.a(error))

                return Unit
            }

            else -> {
                // This covers opcode 29 and any other unmatched opcode: the argument must be a
                // String URL.
                val url = arg as String
                val controller = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j2).f
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w.ClickThrough
                val task = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2(
                    controller, event, null
                )
                // The ClickThrough task is launched in the controller's c scope before the URL is
                // passed to the controller's e handler, if one is set.
                Launcher.launch(controller.c, null, null, task, 3)
                controller.e?.a(url)

                return Unit
            }
        }
    }
}
