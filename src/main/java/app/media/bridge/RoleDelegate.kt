/*
 * Wraps many unrelated jobs in one class: an integer role, set by whichever constructor runs,
 * decides what target and extra hold and so which methods can be used. Each secondary constructor
 * stores its arguments in those two fields. The methods then cast them to the types their role
 * expects, so a call made on an instance built for another role usually ends in a
 * ClassCastException. The roles cover a MediaCodec wrapper, an HTTP loop with retries,
 * ad-rendering callbacks, a bid-token request, purchase acknowledgement and loading raw resources
 * and assets. performRequest builds throwaway role-4 instances that carry a retry reason in target
 * and a failure in extra.
 */
package app.media.bridge

import android.content.Context
import android.content.res.Resources
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.util.Base64
import android.util.Log
import android.view.Surface

import apiclient.ApiClient

import audio.LoudnessControllerHolder

import billing.PendingAcknowledgement
import billing.PurchaseHandler

import body.EmptyBody
import body.OutgoingBody

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.velnenix.escapeaction.MainActivity
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.BidToken
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.f1_2
import com.moloco.sdk.internal.publisher.h0_2
import com.moloco.sdk.internal.publisher.p1_2
import com.moloco.sdk.internal.publisher.r1_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0

import config.CodecConfiguration

import contenttype.ContentTypeSupport

import coroutines.Coroutines

import datasource.SourceInputStream

import decoder.CryptoInfoHolder

import errors.NoMatchException

import extractor.DiscardingTrackOutput
import extractor.TrackOutput

import flow.FlowOps
import flow.ReadonlyValueFlow
import flow.SharingPolicy
import flow.ValueFlow

import io.sentry.i2_2

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.typeOf
import kotlin.text.Charsets

import kotlinx.coroutines.flow.StateFlow

import lambdas.ConfigLambda

import layout.ScaleType
import layout.TargetSideType

import manifest.FilterableManifest

import net.BackoffRetryPolicy
import net.ClientFailure
import net.ConnectionFailure
import net.HttpNetwork
import net.HttpRequest
import net.HttpResult
import net.NetLog
import net.RequestFailure
import net.ResponseFailure
import net.TimeoutFailure

import netutil.NetUtils

import protocol.ContentTypes
import protocol.RequestMethod
import protocol.StatusCode

import request.RequestBuilder
import request.RequestBuilders

import resource.AdResource

import response.ApiResponse

import scheduling.IoDispatcher

import scope.AdScope

import source.SampleQueue

import timeout.RequestTimeoutException

import tracking.ShowListenerTracker

import upstream.ResponseParser

import util.Diagnostics
import util.Platform

import video.FrameRenderedListener

// The role chosen by the constructor decides which behaviour each method performs.
class RoleDelegate(@JvmField val role: Int) :
    CodecAdapter,
    CodecAdapterFactory,
    ResponseParser<Any>,
    HttpNetwork,
    p1_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g,
    PurchasesUpdatedListener {
    /**
     * The first role-dependent slot. Its type depends only on the constructor used, for example a
     * MediaCodec in role 1, an ApiClient in role 11 and a PurchaseHandler in role 29. Every method
     * reading it casts it to the type its own role needs.
     */
    @JvmField
    var target: Any? = null

    /**
     * The second role-dependent slot. It holds, for example, the LoudnessControllerHolder in role
     * 1, the buffer pool in role 3, the error-reporting b_2 in role 15 and the MainActivity in
     * role 29. It is read by casts in the same way as target.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Roles 12, 13 and 14 only forward the call to the object in target, and skip it when target
     * is null. Every other role expects target to hold the ad c and extra to hold a k_2.
     */
    override fun a() {
        when (role) {
            12 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2?)?.a()
            }

            13, 14 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?)?.a()
            }

            else -> {
                MolocoLogger.info(
                    "WebviewAd", "Ad load successful, start collecting playlist item displaying events"
                )
                // The ad's field e is used as the WebView and its field d as the communication
                // hub. Both are handed to the i_2 job, which is launched in the scope found in the
                // WebView's own field e.
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c
                val webView = ad.e
                val mraidCommunicationHub = ad.d

                val collectJob = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.i_2(
                    webView, mraidCommunicationHub, null
                )
                // The k_2 in extra is called only after the collecting job has been launched, so
                // its callback comes second.
                Coroutines.launch(webView.e, block = collectJob)

                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2).a()
            }
        }
    }

    /**
     * Used with role 15, where target holds the p_2 repository and extra holds the b_2 error
     * reporter. The result is dec unchanged when there is no app icon or the download does not
     * succeed. Otherwise it is a copy of dec whose icon now points at the downloaded local file.
     * Both failure paths report under mtid, or under "UNKNOWN_MTID" when mtid is null.
     */
    suspend fun loadPrecache(
        dec: s1_2, mtid: String?
    ): s1_2 {
        val appIcon = dec.h
        val appIconUri: String? = appIcon?.b

        // A missing icon object and an icon whose b field is null are treated alike. Both report
        // DEC_LOADED_WITH_NO_APP_ICON and return the original dec without trying a download.
        if (appIcon == null || appIconUri == null) {
            val error = if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
            else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            (extra as com.moloco.sdk.internal.error.b_2).a("DEC_LOADED_WITH_NO_APP_ICON", error)
            MolocoLogger.debug(
                "DECLoaderImpl",
                "can't precache DEC: appIconUri is null",
            )
            return dec
        }

        val repository = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.p_2
        // Runs the k_2 block, built from the icon URI and the repository, on IoDispatcher and
        // casts the result to j_2. Only the i_2 subtype counts as success; any other result falls
        // through to the failure branch.
        val downloadResult = Coroutines.withContext(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2(appIconUri, repository, null),
            IoDispatcher.INSTANCE
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2

        return if (downloadResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2) {
            // Passes fields a through i of dec in their original order and replaces only the
            // eighth. The new t1_2 keeps the icon's a and c and puts the downloaded file's
            // absolute path where the URI was.
            s1_2(
                dec.a,
                dec.b,
                dec.c,
                dec.d,
                dec.e,
                dec.f,
                dec.g,
                t1_2(appIcon.a, downloadResult.a.absolutePath, appIcon.c),
                dec.i
            )
        } else {
            (extra as com.moloco.sdk.internal.error.b_2).a(
                "DEC_FAILED_TO_LOAD",
                if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
                else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            )
            // The log line prints the unsuccessful j_2 result together with the URI that was
            // requested.
            MolocoLogger.debug(
                "DECLoaderImpl", "dec loading error: $downloadResult: `Not found` for $appIconUri"
            )
            dec
        }
    }

    /**
     * Used for roles that have no dedicated constructor, such as 4 for the retry reason in
     * performRequest and 12 to 14 for the forwarding callbacks. The caller chooses both what goes
     * in the slots and the role.
     */
    constructor(role: Int, t: Any?, e: Any?) : this(role) {
        target = t
        extra = e
    }

    /**
     * Role 6 keeps a flag in extra that starts as false. The AtomicBoolean allows it to be read
     * and changed from several threads.
     */
    constructor(metricsRecorder: com.moloco.sdk.acm.recorder.c) : this(6) {
        target = metricsRecorder
        extra = AtomicBoolean(false)
    }

    /**
     * Role 7 keeps the time provider in target and the HTTP client in extra.
     */
    constructor(
        timeProviderService: com.moloco.sdk.internal.services.k_2,
        httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c
    ) : this(7) {
        target = timeProviderService
        extra = httpClient
    }

    /**
     * Role 10 puts a tracker wrapping the listener and its services in target. The show callbacks
     * below forward to that tracker, not directly to the listener, which is kept in extra.
     */
    constructor(
        adShowListener: AdShowListener,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.t_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c,
        provideSdkEvents: f1_2,
        provideBUrlData: f1_2,
        adFormatType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c
    ) : this(10) {
        target = ShowListenerTracker.create(
            adShowListener, appLifecycleTrackerService, customUserEventBuilderService, provideSdkEvents, provideBUrlData, adFormatType, metricsRecorder
        )
        extra = adShowListener
    }

    /**
     * Role 9 is the banner form of role 10. The listener may be null here, and it is still passed
     * to ShowListenerTracker.create and kept in extra.
     */
    constructor(
        adShowListener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.t_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c,
        provideSdkEvents: h0_2,
        provideBUrlData: h0_2,
        adType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c
    ) : this(9) {
        target = ShowListenerTracker.create(
            adShowListener, appLifecycleTrackerService, customUserEventBuilderService, provideSdkEvents, provideBUrlData, adType, metricsRecorder
        )
        extra = adShowListener
    }

    /**
     * This is the role 15 setup that loadPrecache expects: the media cache repository goes in
     * target and the error reporter in extra.
     */
    constructor(
        mediaCacheRepository: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.p_2,
        errorReportingService: com.moloco.sdk.internal.error.b_2
    ) : this(15) {
        target = mediaCacheRepository
        extra = errorReportingService
    }

    /**
     * This is the role 17 setup read by setViewable: the WebView goes in target and the metrics
     * recorder in extra.
     */
    constructor(
        webView: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.j_2,
        metricsRecorder: com.moloco.sdk.acm.recorder.c
    ) : this(17) {
        target = webView
        extra = metricsRecorder
    }

    /**
     * Role 24 keeps the scale type in target and the ad resource in extra.
     */
    constructor(scaleType: ScaleType, resource: AdResource) : this(24) {
        target = scaleType
        extra = resource
    }

    /**
     * The name is lowercased with Locale.ENGLISH so the result does not depend on the device
     * locale. For example, "TITLE" becomes "title" even under a Turkish locale, where the default
     * mapping would produce a dotless i.
     */
    constructor(targetSideType: TargetSideType, targetName: String) : this(25) {
        target = targetSideType
        val lowerCase = targetName.lowercase(Locale.ENGLISH)
        extra = lowerCase
    }

    /**
     * Role 11 keeps the ApiClient in target for requestBidToken and the device info in extra.
     * httpRequestInfo is not kept in either slot.
     */
    constructor(
        httpClient: ApiClient,
        httpRequestInfo: com.moloco.sdk.internal.services.bidtoken.l_2,
        deviceRequestInfo: com.moloco.sdk.internal.services.bidtoken.h_2
    ) : this(11) {
        target = httpClient
        extra = deviceRequestInfo
    }

    /**
     * Role 18 keeps the playlist-item flow in target for l(). extra gets a mutable flow seeded
     * with e.a, which l() returns whenever the current item is null.
     */
    constructor(
        currentPlaylistItem: ValueFlow,
        scope: AdScope
    ) : this(18) {
        target = currentPlaylistItem

        val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e(2, null)
        FlowOps.stateIn(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2(currentPlaylistItem, transform, 1),
            scope,
            SharingPolicy.EAGERLY,
            null
        )
        val empty = FlowOps.mutableFlow(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e.a)
        extra = empty
    }

    /**
     * Role 8 keeps the filter list in target and the metrics recorder in extra. errorReporter is
     * accepted but stored in neither slot.
     */
    constructor(
        exceptionFilters: List<*>,
        errorReporter: RoleDelegate,
        metricsRecorder: com.moloco.sdk.acm.recorder.c
    ) : this(8) {
        target = exceptionFilters
        extra = metricsRecorder
    }

    /**
     * Role 19 keeps the asset loader in target, which m() reads, and a freshly created n_2 in
     * extra. contentEncoder is not stored.
     */
    constructor(
        localAssetLoader: LocalAssetLoader, contentEncoder: com.facebook.a_2
    ) : this(19) {
        val cssMarginHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.n_2()
        target = localAssetLoader
        extra = cssMarginHandler
    }

    /**
     * Role 21 starts with an empty HashMap in target and nothing in extra.
     */
    constructor() : this(21) {
        target = HashMap<Any?, Any?>()
        extra = null
    }

    /**
     * This is the role 3 setup for performRequest. target holds the object whose p method executes
     * the request, and extra holds a new buffer pool that is passed to NetUtils.readContent.
     */
    constructor(hints: io.sentry.hints.j_2) : this(3) {
        val pool = com.android.volley.toolbox.b_2()
        target = hints
        extra = pool
    }

    /**
     * Role 1 wraps a MediaCodec, and all buffer and surface calls below go straight to it.
     */
    constructor(
        codec: MediaCodec,
        loudnessController: LoudnessControllerHolder?
    ) : this(1) {
        target = codec
        extra = loudnessController
        // Only on API 35 and above with a holder, the codec is added to the holder's codec set.
        // When the holder has a LoudnessCodecController, this happens only if addMediaCodec
        // accepts the codec; when it has none, the codec is always added. checkState receives
        // whether the add was new, so wrapping the same codec twice with one holder passes it
        // false.
        if (Platform.sdkInt >= 35 && loudnessController != null) {
            val controller = loudnessController.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Diagnostics.checkState(
                    (loudnessController.codecs as HashSet<Any>).add(
                        codec
                    )
                )
            }
        }
    }

    /**
     * Role 29 stores the slots in the opposite order from the other roles. The activity goes in
     * extra, where onPurchasesUpdated reads the billing client, and the handler goes in target.
     */
    constructor(
        activity: MainActivity,
        handler: PurchaseHandler
    ) : this(29) {
        extra = activity
        target = handler
    }

    /**
     * Needs role 17. It first records a metrics event with two string tags, "viewable" and
     * "attached" (whether the WebView is attached to a window), and then runs the JavaScript. The
     * a_2 callback gets this instance and the flag to handle the script's result.
     */
    fun setViewable(z10: Boolean) {
        MolocoLogger.info(
            "TemplateBridgeImpl",
            "viewVisible: $z10 called, invoking setIsViewable in WebView",
        )

        val event = com.moloco.sdk.acm.h_2("template_bridge_view_visible_invoked")
        event.a("viewable", z10.toString())
        val concreteTarget = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.j_2
        val isAttached = concreteTarget.isAttachedToWindow
        event.a("attached", isAttached.toString())

        (extra as com.moloco.sdk.acm.recorder.c).a(event)

        // For example, z10 = false produces the script setIsViewable(false).
        val pingString = "setIsViewable($z10)"
        concreteTarget.evaluateJavascript(
            pingString,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2(this, z10)
        )
    }

    /**
     * Role 12 forwards the error and then destroys the r_2 in extra, so that object must not be
     * used afterwards. Roles 13 and 14 forward to the k_2 in target, and every other role forwards
     * to the k_2 in extra.
     */
    override fun b(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        when (role) {
            12 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2).b(error)
                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2).destroy()
            }

            13, 14 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2).b(error)
            }

            else -> {
                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2).b(error)
            }
        }
    }

    /**
     * For roles 13 and 14 the incoming timeoutError is not forwarded. It is replaced by a banner
     * or fullscreen error that matches the creative type. Every other role forwards the argument
     * unchanged to the k_2 in extra.
     */
    override fun s(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        when (role) {
            13 -> {
                val ad = extra as b1_2
                val creativeType = ad.creativeType
                val index = if (creativeType == null) {
                    -1
                } else {
                    // The switch-map table is indexed by the creative type's ordinal. A null type
                    // becomes -1, which only logs. Table values 1, 2 and 3 select the VAST, MRAID
                    // or static error, and any other value, including 0 for an ordinal the table
                    // leaves unset, throws NoMatchException.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$q_2`[creativeType.ordinal]
                }
                if (index != -1) {
                    val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2
                    when (index) {
                        1 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        2 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        3 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        else -> throw NoMatchException(0)
                    }
                } else {
                    // The log uses the ad's q field as its tag and passes a new Throwable so that
                    // the call stack appears in the log.
                    MolocoLogger.error(ad.q, "creativeType is null", Throwable())
                }
            }

            14 -> {
                // The fullscreen role reads the creative type from field h of the k1_2 in extra.
                // It maps it through a separate table in the same way as role 13.
                val creativeType = (extra as k1_2).h
                val index = if (creativeType == null) {
                    -1
                } else {
                    d1_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$q_2`[creativeType.ordinal]
                }
                if (index != -1) {
                    val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2
                    when (index) {
                        1 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        2 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        3 -> listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        else -> throw NoMatchException(0)
                    }
                } else {
                    MolocoLogger.error("AggregatedFullscreenAd", "creativeType is null")
                }
            }

            else -> {
                (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2).s(timeoutError)
            }
        }
    }

    /**
     * Used with role 18. It reads the current playlist item from the flow in target and returns
     * the state flow that belongs to that item's subtype. For a d0 item it recurses through that
     * item's own l(). A null item falls back to the flow in extra, while a non-null item of any
     * other subtype throws NoMatchException.
     */
    override fun l(): StateFlow<*> {
        val value = (target as ValueFlow).value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e0_2?
        val flow: StateFlow<*>
        if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a0_2) {
            flow = value.a.i.e as ReadonlyValueFlow
        } else if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b0) {
            flow = value.a.e.e as ReadonlyValueFlow
        } else if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2) {
            flow = value.a.x.g as ValueFlow
        } else if (value is d0) {
            flow = value.a.l()
        } else {
            if (value != null) {
                throw NoMatchException(0)
            }
            flow = extra as ValueFlow
        }
        return flow
    }

    /**
     * Roles 9 and 10 both forward to the r1_2 tracker in target, so the role check does not change
     * the outcome.
     */
    override fun e(internalError: com.moloco.sdk.internal.v) {
        when (role) {
            9 -> {
                (target as r1_2).e(internalError)
            }

            else -> {
                (target as r1_2).e(internalError)
            }
        }
    }

    /**
     * Forwards to the tracker in target, which also reports to the listener it wraps.
     */
    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        when (role) {
            9 -> {
                (target as r1_2).onAdShowSuccess(molocoAd)
            }

            else -> {
                (target as r1_2).onAdShowSuccess(molocoAd)
            }
        }
    }

    /**
     * Forwards the click to the r1_2 tracker in target, whichever of roles 9 or 10 built this
     * instance.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        when (role) {
            9 -> {
                (target as r1_2).onAdClicked(molocoAd)
            }

            else -> {
                (target as r1_2).onAdClicked(molocoAd)
            }
        }
    }

    /**
     * Forwards the hide event to the r1_2 tracker in target in both branches.
     */
    override fun onAdHidden(molocoAd: MolocoAd) {
        when (role) {
            9 -> {
                (target as r1_2).onAdHidden(molocoAd)
            }

            else -> {
                (target as r1_2).onAdHidden(molocoAd)
            }
        }
    }

    /**
     * Used with role 29. Only an OK result is acted on, and then purchases must be non-null, or
     * the !! throws. Each purchase that is not yet acknowledged gets an acknowledgement request,
     * and purchases already acknowledged are skipped. Exceptions from building or sending the
     * request are caught per purchase, so the remaining purchases are still processed. Every
     * result code, OK or not, ends in the log line.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases!!.forEach { purchase ->
                val billingClient = (extra as MainActivity).billingClient
                // The acknowledgement object bundles the client, the purchase and the handler. It
                // is given to the a_2 callback, which receives the result of acknowledgePurchase.
                val acknowledgement = PendingAcknowledgement()
                acknowledgement.billingClient = billingClient
                acknowledgement.purchase = purchase
                acknowledgement.handler = target as PurchaseHandler

                try {
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            com.ironsource.adapters.yandex.a_2(acknowledgement, 29)
                        )
                    }
                } catch (e: Exception) {

                }
            }
        }
        Log.i("MYDATA", "onPurchasesUpdated code = ${billingResult.responseCode} purses = $purchases")
    }

    /**
     * target must be a Context. A missing resource is logged and returns null. An IOException
     * while reading is logged and returns whatever was read before it, possibly an empty string.
     * The bytes are decoded as UTF-8.
     */
    fun readRawResource(certResId: Int): String? {
        val context = target as Context
        val inputStream: InputStream
        try {
            inputStream = context.resources.openRawResource(certResId)
        } catch (e: Resources.NotFoundException) {
            Log.e("CertLoader", "resource not found, certResId=$certResId", e)
            return null
        }
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(
                    inputStream, StandardCharsets.UTF_8
                )
            ).use { reader ->
                var ch: Int
                // read() returns one UTF-16 unit at a time and -1 at end of stream. Each unit is
                // appended as a character until the -1 arrives.
                while ((reader.read().also { ch = it }) != -1) {
                    stringBuilder.append(ch.toChar())
                }
            }
        } catch (e: IOException) {
            Log.e("CertLoader", "", e)
        }
        return stringBuilder.toString()
    }

    /**
     * Used with role 19. The HTML is first passed through n_2.a. Then the exact tag <script
     * src="mraid.js"></script> is replaced by an inline script holding the loaded asset, so a tag
     * written any other way, for example with extra attributes, is left as it is. The result is
     * trimIndent-ed, UTF-8 encoded and base64 encoded without padding, then placed after the
     * inline bridge script. IOException from loadAsset reaches the caller.
     */
    @Throws(IOException::class)
    override fun m(html: String): String {
        val loader = target as LocalAssetLoader
        val mraidJs = loader.loadAsset("mraid.js")
        val bridgeJs = loader.loadAsset("mraid-bridge.js")
        val content = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.n_2.a(html)
            .replace("<script src=\"mraid.js\"></script>", "<script>$mraidJs</script>", false)
        val bytes = content.trimIndent().toByteArray(Charsets.UTF_8)
        val encoded = Base64.encodeToString(bytes, Base64.NO_PADDING)
        // The ad markup runs inside a sandboxed iframe loaded from a base64 data URI.
        return ("\n            <script>" + bridgeJs +
            "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64," +
            encoded +
            "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ").trimIndent()
    }

    /**
     * Delegates parsing to the parser in target. When extra holds a non-empty list of stream keys,
     * the manifest is narrowed through copy. A null or empty list returns the whole manifest, for
     * example the parsed manifest as is when extra is null.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any {
        val manifest = (target as ResponseParser<*>).parse(uri, input) as FilterableManifest
        val streamKeys = extra as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as FilterableManifest else manifest
    }

    /**
     * target and extra must both be HandlerThreadSupplier. The thread from extra goes to the
     * BufferEnqueuer and the thread from target goes to the adapter itself. Codec creation and
     * adapter construction are wrapped in a trace section named after the codec.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = (configuration.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            val createdCodec = MediaCodec.createByCodecName(codecName)
            codec = createdCodec
            val enqueuer = BufferEnqueuer(createdCodec, (extra as HandlerThreadSupplier).get() as HandlerThread)
            val createdAdapter = AsyncCodecAdapter(
                createdCodec,
                (target as HandlerThreadSupplier).get() as HandlerThread,
                enqueuer,
                configuration.loudnessController as LoudnessControllerHolder?
            )
            adapter = createdAdapter
            Trace.endSection()
            val surface = configuration.surface as Surface?
            // Flag 8 configures the codec without an output surface.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported && Platform.sdkInt >= 35) 8 else 0
            // Example: with a null surface, a codec that supports a detached surface and API 35,
            // flags is 8. The same inputs on API 34 give 0, as does any non-null surface.
            AsyncCodecAdapter.initialize(
                createdAdapter,
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags
            )
            return createdAdapter
        } catch (e: Exception) {
            val createdAdapter = adapter
            if (createdAdapter == null) {
                codec?.release()
            } else {
                createdAdapter.release()
            }
            throw e
        }
    }

    /**
     * Used with role 3. The loop sends the request until it returns a result or throws. Each pass
     * either returns, throws a failure, or records a retry marker and repeats. Elapsed times in
     * results are measured from the first attempt, not from the current one.
     */
    override fun performRequest(request: HttpRequest<*>): HttpResult {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any>()
            var httpResponse: com.android.volley.toolbox.b_2? = null
            var responseContents: ByteArray? = null
            try {
                val cacheEntry = request.cacheEntry
                // Conditional headers come from the cache entry. An ETag becomes If-None-Match. A
                // positive lastModified becomes If-Modified-Since in GMT, so 0 adds no date
                // header. A missing cache entry sends no extra headers.
                val additionalHeaders: Map<String, String> = if (cacheEntry == null) {
                    Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.lastModified
                    if (lastModified > 0L) {
                        // Locale.US keeps day and month names in English whatever the device
                        // language is, which the HTTP date format requires.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers
                }
                val response = (target as io.sentry.hints.j_2).p(request, additionalHeaders)
                httpResponse = response
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.b)
                // 304 is checked before any body is read, and it returns a not-modified result
                // built from the headers alone.
                if (statusCode == 304) {
                    return NetUtils.notModifiedResult(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
                }
                val content = response.d as com.android.volley.toolbox.h_2?
                responseContents = if (content != null) {
                    NetUtils.readContent(content, response.c, extra as com.android.volley.toolbox.b_2)
                } else {
                    ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // Slow responses are always logged. For example, a request lasting 3500 ms is
                // logged even when debug logging is off.
                if (NetLog.debugEnabled || requestLifetime > 3000L) {
                    NetLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.retryPolicy as BackoffRetryPolicy).currentRetryCount
                    )
                }
                // A status outside 2xx is turned into a bare IOException. Because httpResponse is
                // already set at this point, the catch classifies it as a response failure rather
                // than a connection failure.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return HttpResult(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
            } catch (e: IOException) {
                // Another instance carries the retry reason in target and the error in extra.
                val retryInfo: RoleDelegate
                // A socket timeout is always retried under the "socket" reason. A malformed URL is
                // never retried and leaves as a RuntimeException.
                if (e is SocketTimeoutException) {
                    retryInfo = RoleDelegate(4, "socket", TimeoutFailure())
                } else {
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.url, e)
                    }
                    val response = httpResponse
                    if (response != null) {
                        val statusCode = response.a
                        NetLog.error("Unexpected response code %d for %s", statusCode, request.url)
                        val contents = responseContents
                        // responseContents is set only when the body was read. A response whose
                        // body reading threw therefore reaches the "network" branch with no result
                        // attached.
                        if (contents != null) {
                            val networkResponse = HttpResult(
                                statusCode,
                                contents,
                                false,
                                SystemClock.elapsedRealtime() - requestStart,
                                Collections.unmodifiableList(response.b)
                            )
                            // Examples: 401 or 403 is always retried as "auth". 404 throws
                            // ClientFailure at once. 503 is retried as "server" only if the
                            // request allows server-error retries; otherwise it, like any code
                            // outside 4xx and 5xx, throws ResponseFailure.
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw ClientFailure(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw ResponseFailure(networkResponse)
                                }
                                retryInfo = RoleDelegate(4, "server", ResponseFailure(networkResponse))
                            } else {
                                retryInfo = RoleDelegate(4, "auth", ResponseFailure(networkResponse))
                            }
                        } else {
                            retryInfo = RoleDelegate(4, "network", ResponseFailure())
                        }
                    } else {
                        // No response object means the connection itself failed. That case is
                        // retried as "connection" only when the request allows it.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw ConnectionFailure(e)
                        }
                        retryInfo = RoleDelegate(4, "connection", ConnectionFailure())
                    }
                }
                // Each retry increases the count and grows the timeout by the backoff multiplier.
                // For example, 2500 ms with multiplier 1.0 becomes 5000 ms. With maxNumRetries =
                // 1, the first failure gives count 1 and retries, and the second gives count 2 and
                // throws the stored failure.
                val logPrefix = retryInfo.target as String
                val retryPolicy = request.retryPolicy
                val timeoutMs = request.timeoutMs
                try {
                    val failure = retryInfo.extra as RequestFailure
                    val policy = retryPolicy as BackoffRetryPolicy
                    val retryCount = ++policy.currentRetryCount
                    val currentTimeout = policy.currentTimeoutMs
                    policy.currentTimeoutMs = currentTimeout + (currentTimeout * policy.backoffMultiplier).toInt()
                    if (retryCount > policy.maxNumRetries) {
                        throw failure
                    }
                } catch (failure: RequestFailure) {
                    request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                    throw failure
                }
                // The retry marker is the last step of the catch, after which the while loop sends
                // the request again.
                request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
            }
        }
    }

    /**
     * target holds the track types and extra holds the sample queues at the same positions. The
     * first matching index wins. For example, with types [1, 2], type 2 returns queue 1, while
     * type 3 logs a warning and returns a DiscardingTrackOutput that drops its samples.
     */
    fun trackForType(type: Int): TrackOutput {
        var i = 0
        while (true) {
            val trackTypes = target as IntArray
            if (i >= trackTypes.size) {
                break
            }
            if (type == trackTypes[i]) {
                return (extra as Array<SampleQueue>)[i]
            }
            i++
        }
        Diagnostics.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingTrackOutput()
    }

    /**
     * The offset is always 0, so size counts bytes from the start of the input buffer.
     */
    override fun queueInputBuffer(
        index: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) = (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)

    override fun queueSecureInputBuffer(
        index: Int,
        cryptoInfo: CryptoInfoHolder,
        presentationTimeUs: Long,
        flags: Int
    ) {
        // Only the framework CryptoInfo carried by the holder is passed on, again with offset 0.
        val frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, frameworkCryptoInfo, presentationTimeUs, flags)
    }

    /**
     * On API 30 to 32 the codec is stopped before release, and on every other level stop is
     * skipped. The finally block runs even after return@run or a failing stop, so on API 35 and
     * above the codec always leaves the holder, and the codec is always released.
     */
    override fun release() {
        val holder = extra as LoudnessControllerHolder?
        (target as MediaCodec).run {
            try {
                if (Platform.sdkInt < 30 || Platform.sdkInt >= 33) return@run
                stop()
            } finally {
                if (Platform.sdkInt >= 35 && holder != null) {
                    holder.removeCodec(this)
                }
                release()
            }
        }
    }

    /**
     * A zero timeout makes the call return at once, with -1 when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int =
        (target as MediaCodec).dequeueInputBuffer(
            0L
        )

    /**
     * -3 is the value of MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. The loop dequeues again in that
     * case, so callers receive only a buffer index or the other info codes.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var outIndex: Int
        do {
            outIndex = (target as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
        } while (outIndex == -3)
        return outIndex
    }

    override fun flush() = (target as MediaCodec).flush()

    override fun getInputBuffer(index: Int): ByteBuffer? =
        (target as MediaCodec).getInputBuffer(index)

    override fun getOutputBuffer(index: Int): ByteBuffer? =
        (target as MediaCodec).getOutputBuffer(index)

    override fun getOutputFormat(): MediaFormat = (target as MediaCodec).outputFormat

    override fun releaseOutputBuffer(index: Int, renderPresentationTimeUs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderPresentationTimeUs)
    }

    /**
     * Releasing with false returns the buffer to the codec without rendering it.
     */
    override fun discardOutputBuffer(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun detachOutputSurface() {
        (target as MediaCodec).detachOutputSurface()
    }

    override fun setOutputSurface(surface: Surface) =
        (target as MediaCodec).setOutputSurface(
            surface
        )

    override fun setParameters(params: Bundle) = (target as MediaCodec).setParameters(params)

    override fun setVideoScalingMode(scalingMode: Int) =
        (target as MediaCodec).setVideoScalingMode(
            scalingMode
        )

    /**
     * The platform callback is a FrameRenderedCallback built with 1 and this, which wraps the
     * caller's listener. The handler chooses the thread it runs on.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) =
        (target as MediaCodec).setOnFrameRenderedListener(
            FrameRenderedCallback(1, this, listener),
            handler
        )

    companion object {
        // The delegate must be built for role 11 so that target is the ApiClient. Headers come
        // from ConfigLambda(delegate, 22). The request is a protobuf POST with a 2800 ms timeout.
        // Thrown errors are turned into c0_2 failures with codes: timeout -101, unknown host -102,
        // anything else -100. A non-OK status gives a failure carrying that status value.
        @JvmStatic
        suspend fun requestBidToken(delegate: RoleDelegate, url: String): Any {
            val response = try {
                val httpClient = delegate.target as ApiClient
                val builder = RequestBuilder()
                builder.setMethod(RequestMethod.POST)
                RequestBuilders.url(builder, url)
                RequestBuilders.headers(builder, ConfigLambda(delegate, 22))
                ContentTypeSupport.contentType(builder, ContentTypes.PROTOBUF)
                // The body is stored as empty content, as raw outgoing content, or as typed bytes.
                val body: Any? = buildBidTokenRequestBody()
                // buildBidTokenRequestBody returns a ByteArray, which is not an OutgoingBody, so
                // it is stored by the last branch with a ByteArray type tag. If typeOf throws, the
                // tag keeps only the class.
                if (body == null) {
                    builder.body = EmptyBody.INSTANCE
                    builder.setBodyType(
                        BodyTypeInfo(
                            ByteArray::class,
                            try {
                                typeOf<ByteArray>()
                            } catch (e: Throwable) {
                                null
                            }
                        )
                    )
                } else if (body is OutgoingBody) {
                    builder.body = body
                    builder.setBodyType(null)
                } else {
                    builder.body = body
                    builder.setBodyType(
                        BodyTypeInfo(
                            ByteArray::class,
                            try {
                                typeOf<ByteArray>()
                            } catch (e: Throwable) {
                                null
                            }
                        )
                    )
                }
                NetUtils.setTimeout(builder, 2800L)
                builder.setMethod(RequestMethod.POST)
                val statement = i2_2(builder, httpClient)
                statement.q() as ApiResponse
            } catch (e: RequestTimeoutException) {
                MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                return com.moloco.sdk.internal.c0_2(
                    com.moloco.sdk.internal.q_2("bidtoken request failed due to timeout", -101)
                )
            } catch (e: UnknownHostException) {
                MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                return com.moloco.sdk.internal.c0_2(
                    com.moloco.sdk.internal.q_2("bidtoken request failed due to not being able to connect to host", -102)
                )
            } catch (e: Exception) {
                MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                return com.moloco.sdk.internal.c0_2(
                    com.moloco.sdk.internal.q_2("bidtoken request failed due to unknown exception", -100)
                )
            }

            if (response.status() == StatusCode.OK) {
                try {
                    val bytes = response.call().body(
                        BodyTypeInfo(
                            ByteArray::class,
                            try {
                                typeOf<ByteArray>()
                            } catch (e: Throwable) {
                                null
                            }
                        )
                    )
                    // parseFrom throws InvalidProtocolBufferException on bytes that are not a
                    // valid BidTokenResponseV3. That is returned as a PARSE_FAILURE result instead
                    // of propagating.
                    val tokenResponse = BidToken.BidTokenResponseV3.parseFrom(bytes as ByteArray)
                    val bidToken = tokenResponse.bidToken
                    val pk = tokenResponse.pk
                    // On success the token and pk are wrapped in d0. When the response has client
                    // token configs they are turned into g(enableDbt); otherwise the constant f.a
                    // is used.
                    return com.moloco.sdk.internal.d0(
                        com.moloco.sdk.internal.services.bidtoken.m_2(
                            bidToken,
                            pk,
                            if (tokenResponse.hasClientTokenConfigs()) {
                                com.moloco.sdk.internal.services.bidtoken.g(tokenResponse.clientTokenConfigs.enableDbt)
                            } else {
                                com.moloco.sdk.internal.services.bidtoken.f.a
                            }
                        )
                    )
                } catch (e: InvalidProtocolBufferException) {
                    val reason = "Bidtoken parsing failed. Reason: $e"
                    return com.moloco.sdk.internal.c0_2(
                        com.moloco.sdk.internal.q_2(reason, StatusCode.PARSE_FAILURE.value)
                    )
                }
            }
            return com.moloco.sdk.internal.c0_2(
                com.moloco.sdk.internal.q_2("bidtoken request failed", response.status().value)
            )
        }

        @JvmStatic
        fun buildBidTokenRequestBody(): ByteArray {
            // Builds a BidTokenRequestV3 with no fields set and serializes it to bytes.
            return BidToken.BidTokenRequestV3.newBuilder().build().toByteArray()
        }

        // Strips PEM markers from a public key or certificate and decodes the base64 body.
        @JvmStatic
        fun pemToStream(pem: String): ByteArrayInputStream {
            // Newlines and the PUBLIC KEY and CERTIFICATE header and footer lines are removed
            // before decoding with NO_WRAP. Base64.decode throws IllegalArgumentException if the
            // remaining text is not valid base64.
            val decoded = Base64.decode(
                pem.replace("\\s+", "").replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "").replace("-----BEGIN CERTIFICATE-----", "")
                    .replace("-----END CERTIFICATE-----", ""),
                Base64.NO_WRAP
            )
            return ByteArrayInputStream(decoded)
        }
    }
}
