/*
 * Runs one deferred call per task, chosen by an integer kind fixed at construction, against three
 * untyped slots (target, first, second) that each branch casts to the types it needs. Kinds 0 and
 * 1 drive an internal ad's load and show, 6 and 7 do Sentry replay masking and scope caching, and
 * 18 resolves and checks a URL and posts the result. Most other kinds up to 26 forward the slots
 * to analytics, BidMachine and ad network helpers or build banners for Bidon adapters. Kinds 27,
 * 28 and every other value run billing calls through reflection and dynamic proxies guarded by
 * CrashGuard. The secondary constructors decide which argument lands in which slot, so a caller
 * must use the one that matches the order its kind reads.
 */
package ad.tasks

import dorralin.PixelCopyHolder
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.widget.FrameLayout
import billing.BillingClientSetup
import billing.BillingFallbackHandler
import billing.BillingFallbackHolder
import billing.BillingProxyHandler
import billing.BillingProxyHolder
import billing.BillingSubsCallback
import billing.BillingClientVersion
import app.billing.ProductType
import app.billing.PurchaseLauncher
import billing.ReflectionCalls
import callbacks.CallbackDispatcher
import app.callbacks2.Executable2
import app.callbacks2.MagicBytesMatcher
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.ironsource.adapters.verve.banner.VerveBannerAdListener
import com.ironsource.adapters.verve.banner.VerveBannerAdapter
import com.my.target.bb_2
import com.my.target.common.MyTargetConfig
import com.my.target.d3_2
import com.my.target.h0_2
import com.my.target.h6_2
import com.my.target.i8_2
import com.my.target.j7
import com.my.target.lb_2
import com.my.target.m3_2
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.s7_2
import com.my.target.z1_2
import com.my.tracker.campaign.CampaignService
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.BannerAd
import com.vungle.ads.VungleAdSize
import deferred.DeferredRunnable
import errors.AdError2
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.impl.J0
import io.appmetrica.analytics.impl.s1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.AdPlacementConfig
import io.bidmachine.BidMachine
import io.bidmachine.BidTokenCallback
import io.sentry.android.replay.ReplayIntegration
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.f7
import io.sentry.g4
import java.lang.reflect.Proxy
import java.util.ArrayList
import kotlin.Pair
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import masking.MaskingTraversal
import net.pubnative.lite.sdk.UserAgentProvider
import net.pubnative.lite.sdk.views.HyBidAdView
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.adapter.DemandId
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.ads.banner.ext.getHeight
import org.bidon.sdk.ads.banner.ext.getWidth
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.ads.banner.refresh.BannersCacheImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.stats.models.BidType
import runnables.CallbackRunnable
import shield.CrashGuard

/**
 * Runnable that performs one of several deferred calls, selected by [kind],
 * on the objects it was created with.
 */
class DispatchTask private constructor(
    val kind: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?,
) : java.lang.Runnable {

    /**
     * Takes the kind last but stores the three objects in the same slot order as the primary
     * constructor.
     */
    constructor(target: Any?, first: Any?, second: Any?, kind: Int) : this(kind, target, first, second)
    /**
     * Always builds a kind 18 task: the name string goes into target, the context into first and
     * the callback into second, which is how kind 18 reads them.
     */
    constructor(context: Context, name: String, executable: Executable2) : this(18, name, context, executable)
    /**
     * Swaps the last two object arguments: the context parameter is stored in first and the second
     * parameter in second, so a call with (x, listener, ctx, 8) gives target x, first ctx, second
     * listener.
     */
    constructor(target: Any?, second: Any?, context: Context, kind: Int) : this(kind, target, context, second)

    /**
     * The casts of the slots themselves sit outside every try block, so a task whose kind does not
     * match what its slots hold fails with a ClassCastException that leaves run().
     */
    override fun run() {
        when (kind) {
            0 -> {
                val step = target as StepAdvanceAction
                val context = first as Context
                val block = second as Block
                try {
                    // The state is set to 2 before load starts, so it has already changed even if
                    // load throws; the catch then reports the error and tells the block the load
                    // failed, with the throwable wrapped in an AdError2.
                    step.state = 2
                    step.load(context, block)
                } catch (error: Throwable) {
                    ErrorLogger.report(error)
                    block.onFailed(step, AdError2.create("Exception loading InternalAd object", error))
                }
                return
            }
            2 -> {
                // Kinds 2 to 5 pass target, first and second straight through, in slot order, to a
                // helper; the nullable casts let null slots reach it unchanged.
                J0.a(
                    target as J0,
                    first as PluginErrorDetails?,
                    second as String?
                )
                return
            }
            3 -> {
                io.appmetrica.analytics.impl.b0.a(
                    target as io.appmetrica.analytics.impl.b0,
                    first as Context?,
                    second as AppMetricaLibraryAdapterConfig?
                )
                return
            }
            4 -> {
                (target as s1_2).b(
                    first as Context?,
                    second as AppMetricaConfig?
                )
                return
            }
            5 -> {
                BidMachine.b(
                    target as BidTokenCallback,
                    first as Context?,
                    second as AdPlacementConfig?
                )
                return
            }
            1 -> {
                val internalAd = target as InternalAd
                val activity = first as Activity
                val removal = second as ItemRemoval
                try {
                    // Same pattern as kind 0 but for showing: the state becomes 4 before show, and
                    // any throwable is reported and turned into a show failure.
                    internalAd.state = 4
                    internalAd.show(activity, removal)
                } catch (error: Throwable) {
                    ErrorLogger.report(error)
                    // The failure callback needs the removal object to also be a Cup; that cast is
                    // inside the catch, so if it fails, that exception leaves run().
                    val adError = AdError2.create("Exception showing InternalAd object", error)
                    (removal as Cup).onShowFailed(adError)
                }
                return
            }
            6 -> {
                val holder = target as PixelCopyHolder
                // The closed flag is read once up front; masking runs only while the holder is
                // open and its bitmap has not been recycled, otherwise a debug line is logged and
                // the masked and busy flags are not touched.
                val isClosed = holder.closed.get()
                val hub = holder.hub as SentryOptions
                if (!isClosed) {
                    val bitmap = holder.bitmap as Bitmap
                    if (!bitmap.isRecycled) {
                        val list = ArrayList<Any>()
                        val canvas = Canvas(bitmap)
                        // The canvas draws straight into the captured bitmap, so every draw the
                        // traversal makes is transformed by the holder's matrix onto that bitmap.
                        canvas.setMatrix(holder.matrix.value as Matrix)
                        // The traversal callback gets the holder, a new empty list and the canvas,
                        // and it is applied to the first slot before the bitmap is passed to the
                        // replay integration.
                        val callback = MaskingTraversal(holder, list, canvas)
                        (first as io.sentry.android.replay.viewhierarchy.f).b(callback)
                        (holder.replayIntegration as ReplayIntegration).w(bitmap)
                        // The flags change only after the bitmap has been handed on, and this is
                        // the only place in this branch that clears busy.
                        holder.masked.set(true)
                        holder.busy.set(false)
                        return
                    }
                }
                // The same message covers both skip reasons, a closed holder and a recycled
                // bitmap.
                hub.logger.g(SentryLevel.DEBUG, "PixelCopyStrategy is closed, skipping masking")
                return
            }
            7 -> {
                val cache = target as io.sentry.cache.g
                // A null first slot means a new value is built from the a and b fields of the
                // second slot's r, with the strings default and auto; either way the value is
                // written through cache.a under the names .scope-cache and trace.json.
                val cachedScope = first as f7?
                if (cachedScope == null) {
                    val scopeOwner = second as g4
                    val options = scopeOwner.r
                    val scopeId = options.a
                    val traceId = options.b
                    val newScope = f7(scopeId, traceId, "default", null)
                    newScope.j = "auto"
                    io.sentry.cache.b_2.d(cache.a, newScope, ".scope-cache", "trace.json")
                } else {
                    io.sentry.cache.b_2.d(cache.a, cachedScope, ".scope-cache", "trace.json")
                }
                return
            }
            // Kinds 8 to 17 forward to helpers, but kinds 8, 9, 10, 11, 12, 14, 16 and 17 pass the
            // second slot before the first, for example kind 8 calls a(second, first), while kinds
            // 13 and 15 keep slot order.
            8 -> {
                (target as bb_2).a(second as String?, first as Context?)
                return
            }
            9 -> {
                (target as d3_2).c(second as h6_2?, first as Context?)
                return
            }
            10 -> {
                (target as i8_2).a(second as s7_2?, first as Context?)
                return
            }
            11 -> {
                // Kinds 11 and 12 call the same static helper with the string in target and differ
                // only in whether the second slot is a NativeBanner or a NativePromoBanner.
                j7.a(target as String?, second as NativeBanner?, first as Context?)
                return
            }
            12 -> {
                j7.a(
                    target as String?,
                    second as NativePromoBanner?,
                    first as Context?
                )
                return
            }
            13 -> {
                (target as com.my.target.l_2).a(
                    first as com.my.target.t_2?,
                    second as com.my.target.m_2?
                )
                return
            }
            14 -> {
                (target as com.my.target.l_2).b(
                    second as h6_2?,
                    first as Context?
                )
                return
            }
            15 -> {
                (target as lb_2).a(first as Context?, second as h0_2?)
                return
            }
            16 -> {
                m3_2.c(
                    target as m3_2?,
                    second as h6_2?,
                    first as Context?
                )
                return
            }
            17 -> {
                (target as z1_2).c(
                    second as MyTargetConfig?,
                    first as Context?
                )
                return
            }
            18 -> {
                // The string in target is resolved to a final URL and checked by MagicBytesMatcher
                // with the context; the result is not returned but posted through
                // CallbackDispatcher as a kind 9 CallbackRunnable that carries the callback from
                // the second slot.
                val context = first as Context?
                val resolved = AbstractDecoder.resolveFinalUrl(target as String?)
                val executable = second as Executable2?
                val matched = MagicBytesMatcher.matches(context, resolved)
                CallbackDispatcher.post(CallbackRunnable(9, executable, matched))
                return
            }
            19 -> {
                // Kinds 19, 20, 22, 23 and 26 all forward the three slots in slot order to static
                // helpers.
                UserAgentProvider.a(
                    target as UserAgentProvider?,
                    first as Context?,
                    second as SharedPreferences?
                )
                return
            }
            20 -> {
                VerveBannerAdapter.b(
                    target as HyBidAdView?,
                    first as String?,
                    second as VerveBannerAdListener?
                )
                return
            }
            21 -> {
                val adapter = target as org.bidon.dtexchange.impl.d
                val adSpot = first as InneractiveAdSpot?
                val unitController = adSpot?.selectedUnitController
                // The controller is used only if the spot's selected unit controller is an
                // InneractiveAdViewUnitController; a null spot or any other controller type skips
                // view binding.
                val controller =
                    if (unitController is InneractiveAdViewUnitController) unitController else null
                if (controller != null) {
                    // When an application context is available, the events listener is attached
                    // and the controller is bound to a new FrameLayout, which is then stored in
                    // adapter.d as an AdViewHolder.
                    val context = (second as org.bidon.dtexchange.impl.e).a.getApplicationContext()
                    if (context != null) {
                        val container = FrameLayout(context)
                        controller.setEventsListener(org.bidon.dtexchange.impl.b_2(adapter))
                        controller.bindView(container)
                        adapter.d = AdViewHolder(container)
                    }
                }
                // The fill event is emitted whenever adapter.b has an ad, even when no controller
                // or context was found, so a fill can be reported while adapter.d was not set by
                // this run.
                val ad = adapter.b.getAd()
                if (ad != null) {
                    adapter.emitEvent(AdEvent.Fill(ad))
                }
                return
            }
            22 -> {
                `BannerManager$showAd$1$1`.d(
                    target as BannerManager?,
                    first as Ad?,
                    second as AdValue?
                )
                return
            }
            23 -> {
                BannersCacheImpl.b(
                    target as Function3<*, *, *, *>?,
                    first as Pair<*, *>?,
                    second as BannerView?
                )
                return
            }
            24 -> {
                val adapter = target as org.bidon.unityads.impl.c
                // The Unity banner size is taken from the width and height of the format in
                // adapter.b, and the banner view is built with adapter.a and the string from the
                // first slot.
                val size: UnityBannerSize =
                    UnityBannerSize(
                        getWidth(adapter.b),
                        getHeight(adapter.b)
                    )
                val bannerView =
                    com.unity3d.services.banners.BannerView(
                        adapter.a,
                        first as String?,
                        size
                    )
                val holder = second as org.bidon.unityads.impl.b_2
                // The banner view is stored in the holder before the listener is attached and load
                // starts, so the holder already references it when loading begins.
                holder.c = bannerView
                bannerView.setListener(org.bidon.unityads.impl.a_2(holder))
                bannerView.load()
                return
            }
            25 -> {
                val adapter = target as org.bidon.vungle.impl.b_2
                val activity = adapter.a
                // Each banner format maps to a fixed Vungle size; Adaptive picks the leaderboard
                // size on tablets and the standard banner size elsewhere, and because the when's
                // value is assigned it must cover every format.
                val vungleAdSize: VungleAdSize =
                    when (adapter.b) {
                        BannerFormat.MRec -> {
                            VungleAdSize.MREC
                        }

                        BannerFormat.LeaderBoard -> {
                            VungleAdSize.BANNER_LEADERBOARD
                        }

                        BannerFormat.Banner -> {
                            VungleAdSize.BANNER
                        }

                        BannerFormat.Adaptive -> {
                            if (DeviceInfo.isTablet()) VungleAdSize.BANNER_LEADERBOARD
                            else VungleAdSize.BANNER
                        }
                    }
                val bannerAd = BannerAd(
                    activity,
                    first as String?,
                    vungleAdSize
                )
                val holder = second as org.bidon.vungle.impl.d
                holder.c = bannerAd
                bannerAd.setAdListener(org.bidon.vungle.impl.c(holder, adapter))
                // RTB bids must load with the payload in adapter.f; if it is null, no load starts
                // and the holder emits LoadFailed with IncorrectAdUnit for its demand id, naming
                // payload. Other bid types load with no payload.
                if (adapter.c.getBidType() == BidType.RTB) {
                    val payload = adapter.f
                    if (payload == null) {
                        val demandId: DemandId = holder.b.getDemandId()
                        val unit = BidonError.IncorrectAdUnit(demandId, "payload")
                        holder.emitEvent(AdEvent.LoadFailed(unit))
                    } else {
                        bannerAd.load(payload)
                    }
                } else {
                    bannerAd.load()
                }
                return
            }
            26 -> {
                CampaignService.a(
                    target as CampaignService?,
                    first as String?,
                    second as DeferredRunnable?
                )
                return
            }
            27 -> {
                val ref = target as Ref.ObjectRef<*>
                val version = second as BillingClientVersion?
                val context = first as Context?
                if (!CrashGuard.isCrashing(BillingClientSetup::class.java)) {
                    // Runs only while CrashGuard has not flagged BillingClientSetup; any throwable
                    // from the launch, including a failed cast of ref.element to PurchaseLauncher,
                    // goes to CrashGuard and does not leave run().
                    try {
                        (ref.element as PurchaseLauncher).launchPurchase(
                            ProductType.SUBS,
                            BillingSubsCallback(version, context, 1)
                        )
                    } catch (error: java.lang.Throwable) {
                        CrashGuard.handleThrowable(BillingClientSetup::class.java, error)
                    }
                }
                return
            }
            28 -> {
                val holder = target as BillingProxyHolder
                val productType = first as ProductType?
                val completion = second as Runnable?
                if (!CrashGuard.isCrashing(BillingProxyHolder::class.java)) {
                    // Everything below, including a null product type reaching the !! in the query
                    // call, is caught and passed to CrashGuard under BillingProxyHolder's class.
                    try {
                        // Listener proxy handed to the billing client's query method via reflection
                        val proxy = Proxy.newProxyInstance(
                            holder.listenerClass.classLoader,
                            arrayOf<Class<*>>(holder.listenerClass),
                            BillingProxyHandler(holder, productType, completion)
                        )
                        val clientClass = holder.clientClass
                        val queryMethod = holder.queryMethod
                        // The client is read only when CrashGuard has not flagged this holder
                        // instance; if it is flagged or the read throws, client stays null and the
                        // query is still invoked with a null receiver.
                        val crashing = CrashGuard.isCrashing(holder)
                        var client: Any? = null
                        if (!crashing) {
                            try {
                                client = holder.client
                            } catch (error: java.lang.Throwable) {
                                CrashGuard.handleThrowable(holder, error)
                            }
                        }
                        // The query gets the product type's code and the proxy, whose
                        // BillingProxyHandler was given the product type and the completion
                        // runnable from this task.
                        ReflectionCalls.invokeMethod(
                            clientClass,
                            queryMethod,
                            client,
                            productType!!.code,
                            proxy
                        )
                    } catch (error: java.lang.Throwable) {
                        CrashGuard.handleThrowable(BillingProxyHolder::class.java, error)
                    }
                }
                return
            }
            else -> {
                // Every kind not matched above, such as 29 or a negative value, lands here; the
                // target cast sits outside the try, so such a task fails unless target is a
                // BillingFallbackHolder.
                val holder = target as BillingFallbackHolder
                val productType = first as ProductType?
                val completion = second as Runnable?
                if (!CrashGuard.isCrashing(BillingFallbackHolder::class.java)) {
                    try {
                        // Unlike kind 28, the handler receives the product type and completion
                        // packed into one array.
                        val proxy = Proxy.newProxyInstance(
                            holder.listenerClass.classLoader,
                            arrayOf<Class<*>>(holder.listenerClass),
                            BillingFallbackHandler(
                                holder,
                                arrayOf<Any?>(productType, completion)
                            )
                        )
                        val clientClass = holder.clientClass
                        val queryMethod = holder.queryMethod
                        val crashing = CrashGuard.isCrashing(holder)
                        var params: Any? = null
                        // The client lookup follows the same rule as kind 28: it is null when the
                        // holder is flagged or when reading it throws.
                        val client: Any? = if (crashing) null else {
                            try {
                                holder.client
                            } catch (error: java.lang.Throwable) {
                                CrashGuard.handleThrowable(holder, error)
                                null
                            }
                        }
                        val builderClass = holder.paramsBuilderClass
                        if (!CrashGuard.isCrashing(holder)) {
                            try {
                                // Build the query parameters reflectively through the builder class
                                val builder = ReflectionCalls.invokeMethod(holder.paramsClass, holder.newBuilderMethod, null)
                                // newBuilder is invoked with a null receiver, so it is called as a
                                // static method; the setter's return value is the builder passed
                                // to build, and a null product type throws here, is caught and
                                // leaves params null.
                                val typedBuilder = ReflectionCalls.invokeMethod(builderClass, holder.setTypeMethod, builder, productType!!.code)
                                params = ReflectionCalls.invokeMethod(builderClass, holder.buildMethod, typedBuilder)
                            } catch (error: java.lang.Throwable) {
                                CrashGuard.handleThrowable(holder, error)
                            }
                        }
                        // The query runs even when client or params is still null after a failure
                        // above, passing both along with the proxy listener.
                        ReflectionCalls.invokeMethod(clientClass, queryMethod, client, params, proxy)
                    } catch (error: java.lang.Throwable) {
                        CrashGuard.handleThrowable(BillingFallbackHolder::class.java, error)
                    }
                }
                return
            }
        }
    }
}
