/*
 * Helpers for several separate jobs: reading a version string and a flag out of a JSON object,
 * preparing native ad assets and rendering a VAST resource, building serial descriptors, parsing
 * charsets and HTTP status lines, choosing a video source, finding a view's window by reflection,
 * and duration arithmetic. The native-asset path first resolves required requests and then
 * optional ones, sharing one lazily built video loader between them. The results are sorted into
 * per-type maps keyed by asset id. Rendering picks one of three outputs and registers any web view
 * in q0_2.a under its hash code, so holders of the returned q_2 can find it again. The other
 * functions keep no state between calls.
 */
package ads.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.Window
import android.webkit.MimeTypeMap
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.internal.d0
import com.moloco.sdk.internal.publisher.nativead.model.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z1_2
import ad.model.o0_2
import ad.model.p0
import io.bidmachine.protobuf.rendering.Rendering
import io.sentry.android.replay.b0
import java.lang.reflect.Field
import java.net.ProtocolException
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import ads.util.k_2
import org.json.JSONArray
import org.json.JSONObject
import app.serial.core.e1_2
import app.serial.core.f1_2

/**
 * Returns h0_2(flag, version, 1), where version is data.igniteVersion (empty when absent) and the
 * flag is set when any entry of data.features has a type equal to GET_PROPERTY in any letter case.
 * For example, {"data":{"igniteVersion":"x","features":[{"type":"get_property"}]}} gives flag true
 * and version "x".
 */
fun parseIgniteVersion(
    igniteJson: JSONObject,
): io.sentry.android.core.h0_2 {
    // These defaults are returned unchanged when "data" is missing or is not an object.
    var igniteVersion = ""
    var getProperty = false
    try {
        if (igniteJson.has("data")) {
            val data: JSONObject? = igniteJson.optJSONObject("data")
            if (data != null) {
                igniteVersion = data.optString("igniteVersion", "")

                if (data.has("features")) {
                    val features: JSONArray? = data.optJSONArray("features")
                    if (features != null) {
                        // searched from the last feature down
                        for (i in features.length() - 1 downTo 0) {
                            val feature: JSONObject = features.optJSONObject(i)
                            if (feature.has("type")) {
                                if ("GET_PROPERTY".equals(
                                        feature.optString(
                                            "type",
                                            ""
                                        ),
                                        ignoreCase = true
                                    )
                                ) {
                                    // The flag only ever goes from false to true, so stopping at
                                    // the first match gives the same result as scanning the whole
                                    // array.
                                    getProperty = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // A thrown exception is only logged, and whatever was read before it is still returned, so
        // the version can be set while the flag stays false.
        o0.a_2.b("IgniteVersionParser: exception on parse: %s", e.message)
    }
    return io.sentry.android.core.h0_2(getProperty, igniteVersion, 1)
}

/**
 * Splits the requests on field b, with true meaning required, and resolves the required group
 * through parser.h_2 before the optional group through parser.f. A parser.a_2 thrown by the
 * required group ends the call with c0_2 wrapping it, and the optional group never runs. Otherwise
 * each result pair is either added to errors, for c0_2, or filed by asset.a.a into one of four
 * maps, for d0. All of this is returned as d0(n_2(...)).
 */
suspend fun prepareNativeAssets(
    context: Context,
    assets: List<com.moloco.sdk.internal.publisher.nativead.model.e>,
    timeout: Long,
): Any {
    // The loader is built only when some block reads its value, and both groups get the same Lazy,
    // so at most one instance exists per call.
    val videoLoader = lazy(com.moloco.sdk.internal.publisher.nativead.parser.b_2(context, 0))
    // A group with no entries has no key in the map, hence the empty-list fallbacks below.
    val assetRequestsByRequirement = assets.groupBy {
        it.b
    }
    val requiredAssetRequests = assetRequestsByRequirement[true] ?: emptyList()
    val optionalAssetRequests = assetRequestsByRequirement[false] ?: emptyList()

    // a failure among the required assets fails the whole preparation
    val requiredAssetResults = try {
        // coroutineScope returns only after every child launched by the block finishes. Exceptions
        // other than parser.a_2 are not caught here and reach the caller.
        coroutineScope(
            com.moloco.sdk.internal.publisher.nativead.parser.h_2(
                requiredAssetRequests,
                videoLoader,
                timeout,
                null
            ) as suspend CoroutineScope.() -> List<Pair<com.moloco.sdk.internal.publisher.nativead.model.e, Any?>>
        )
    } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.a_2) {
        MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
        return c0_2(e)
    }
    // No catch surrounds this call, so an exception thrown by the optional group propagates
    // instead of becoming an error entry.
    val optionalAssetResults = coroutineScope(
        com.moloco.sdk.internal.publisher.nativead.parser.f(
            optionalAssetRequests,
            videoLoader,
            timeout,
            null
        ) as suspend CoroutineScope.() -> List<Pair<com.moloco.sdk.internal.publisher.nativead.model.e, Any?>>
    )

    // Insertion order is kept. For two assets with the same id, the later put wins, and since
    // optional results come after required ones, an optional asset with id 3 replaces a required
    // asset with id 3.
    val titleAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.i_2>()
    val imageAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.j_2>()
    val dataAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.k_2>()
    val videoAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.l_2>()
    val errors = ArrayList<Pair<com.moloco.sdk.internal.publisher.nativead.model.e, Any?>>()

    // Required results come first in the combined list, which fixes both map insertion order and
    // the order of errors.
    for ((assetRequest, result) in requiredAssetResults + optionalAssetResults) {
        when (result) {
            is c0_2 -> errors.add(assetRequest to result.a)
            is d0 -> when (val asset = result.a as com.moloco.sdk.internal.publisher.nativead.model.m_2) {
                is com.moloco.sdk.internal.publisher.nativead.model.i_2 -> {
                    titleAssets.put(asset.a.a, asset)
                }
                is com.moloco.sdk.internal.publisher.nativead.model.j_2 -> {
                    imageAssets.put(asset.a.a, asset)
                }
                is com.moloco.sdk.internal.publisher.nativead.model.k_2 -> {
                    dataAssets.put(asset.a.a, asset)
                }
                is com.moloco.sdk.internal.publisher.nativead.model.l_2 -> {
                    videoAssets.put(asset.a.a, asset)
                }
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }

    return d0(
        n_2(
            titleAssets,
            imageAssets,
            dataAssets,
            videoAssets,
            errors
        )
    )
}

/**
 * Dispatches on the request type. model.a_2 and model.c are wrapped at once in i_2 and k_2, with
 * no loading. model.b_2 goes through prepareImageAsset using the media loader from the service
 * locator. model.d goes through prepareVideoAsset, and any other type throws
 * NoWhenBranchMatchedException.
 */
suspend fun prepareAsset(
    assetRequest: com.moloco.sdk.internal.publisher.nativead.model.e,
    videoLoader: Lazy<*>,
    timeout: Long,
): Any {
    return when (assetRequest) {
        is com.moloco.sdk.internal.publisher.nativead.model.a_2 -> {
            d0(com.moloco.sdk.internal.publisher.nativead.model.i_2(assetRequest))
        }
        is com.moloco.sdk.internal.publisher.nativead.model.b_2 -> {
            prepareImageAsset(
                assetRequest,
                com.moloco.sdk.service_locator.h_2.b.value as p_2
            )
        }
        is com.moloco.sdk.internal.publisher.nativead.model.c -> {
            d0(com.moloco.sdk.internal.publisher.nativead.model.k_2(assetRequest))
        }
        is com.moloco.sdk.internal.publisher.nativead.model.d -> {
            prepareVideoAsset(
                assetRequest,
                videoLoader.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e0_2,
                timeout
            )
        }
        else -> throw kotlin.NoWhenBranchMatchedException()
    }
}

/**
 * Produces a t_2 in one of three ways. An h0_2 whose media file has type Image becomes an r_2 at
 * the given pixel size, with no web view and a null cleanup. Otherwise block v computes MRAID html
 * on Dispatchers.Default: null html leads to a static web view loaded with generated html, and
 * non-null html leads to an MRAID renderer. In those two cases the web view is registered in
 * q0_2.a, and the call returns t_2 with a q_2 id and a cleanup action, or null when no web view
 * came out.
 */
suspend fun renderVastResource(
    resource: i0_2,
    context: Context,
    httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
    metricsTracker: z1_2,
    widthPixels: Int,
    heightPixels: Int,
    onClick: () -> Unit,
    onEvent: (Any?) -> Unit,
    installExternalAppEnabled: Boolean,
    inlineInstall: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2,
): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2? {
    var imageResource: r_2? = null
    if (resource is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2) {
        val mediaFile = resource.a
        if (mediaFile.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.Image) {
            imageResource = r_2(mediaFile.a, widthPixels, heightPixels)
        }
    }

    if (imageResource != null) {
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2(imageResource, null)
    }

    val mraidHtmlRef = Ref.ObjectRef<String?>()
    // Block v reports its result only by writing mraidHtmlRef.element; withContext suspends until
    // it is done, so the read below sees the final value.
    withContext(Dispatchers.Default, v(mraidHtmlRef, resource, null) as suspend CoroutineScope.() -> Any?)

    // the holders are shared with the cleanup action
    val mraidRendererRef = Ref.ObjectRef<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2?>()
    val webViewRef = Ref.ObjectRef<l1_2?>()
    val scopeRef = Ref.ObjectRef<CoroutineScope?>()

    val webView: l1_2?
    val mraidHtml = mraidHtmlRef.element
    if (mraidHtml == null) {
        // The static web view is built on the application context, whereas the MRAID branch below
        // casts context to Activity and therefore needs an Activity there.
        val applicationContext = context.applicationContext
        val staticWebView =
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.h_2(
                applicationContext,
                com.moloco.sdk.internal.services.a0_2(metricsTracker, httpClient),
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2(),
                false,
                50
            )
        webViewRef.element = staticWebView
        // This Main-thread scope is placed in scopeRef so the cleanup action can reach it. Both
        // the click forwarding to onClick and the y_2 coroutine that passes events to onEvent run
        // in it.
        val scope = CoroutineScope(Dispatchers.Main)
        scopeRef.element = scope
        staticWebView.clickthroughEvent
            .onEach(w(onClick, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
        scope.launch(block = y_2(staticWebView, onEvent, null) as suspend CoroutineScope.() -> Unit)

        // html for the static, html or iframe resource
        val htmlContent: String = when (resource) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2 -> when (resource.a.b) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.Image -> {
                    "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"${resource.a.a}\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
                }
                else -> {
                    "<script src=\"${resource.a.a}\"></script>"
                }
            }
            is f0 -> resource.a.a
            is g0_2 -> "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% height=100% src=\"${resource.a.a}\"></iframe>"
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
        // A failure while loading the html is only logged, and the web view is still registered
        // and returned.
        try {
            com.facebook.appevents.i_2.b(
                staticWebView,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.n_2.a(htmlContent)
            )
        } catch (e: kotlin.Exception) {
            MolocoLogger.error("BaseWebView", e.toString(), e)
        }
        webView = staticWebView
    } else {
        val activity = context as Activity
        val firstCallback = m2_2(5)
        val secondCallback = m2_2(6)
        val scope = CoroutineScope(Dispatchers.Main)
        val mraidRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2(
            activity,
            mraidHtml,
            firstCallback,
            secondCallback,
            onClick,
            onEvent,
            metricsTracker,
            com.moloco.sdk.internal.publisher.c0_2(context, scope, installExternalAppEnabled),
            inlineInstall,
            1024
        )
        mraidRendererRef.element = mraidRenderer
        // The safe cast yields null when e() returns anything other than l1_2, and in that case
        // the function returns null.
        webView = mraidRenderer.e() as? l1_2
    }

    val webViewId: Int?
    if (webView != null) {
        // The hash code serves as the id. q_2 carries only this number, so whoever receives it
        // looks the view up in q0_2.a.
        val hashCode = webView.hashCode()
        q0_2.a[hashCode] = webView
        webViewId = hashCode
    } else {
        webViewId = null
    }
    // The cleanup is built before the null check and gets all three holders. Each holder is filled
    // only in the branch that created its object, and the others stay null.
    val cleanupAction = x2.f(webViewId, mraidRendererRef, webViewRef, scopeRef, 7)
    return if (webViewId != null) {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2(q_2(webViewId), cleanupAction)
    } else {
        null
    }
}

/**
 * Fetches the media for imageAssetRequest.c on Dispatchers.IO through block k_2. When the result
 * is an i_2, its file's absolute path becomes a Uri inside d0(j_2). Any other result returns c0_2
 * with the fetch error code.
 */
suspend fun prepareImageAsset(
    imageAssetRequest: com.moloco.sdk.internal.publisher.nativead.model.b_2,
    mediaLoader: p_2,
): Any {
    val mediaResult = withContext(
        Dispatchers.IO,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2(
            imageAssetRequest.c,
            mediaLoader,
            null
        ) as suspend CoroutineScope.() -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
    )
    return when (mediaResult) {
        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2 -> {
            // The return inside the catch leaves the whole function, so a thrown exception yields
            // c0_2 with the unknown-error code and never reaches the d0 below.
            val uri: Uri = try {
                MolocoLogger.info(
                    "PrepareNativeAssets",
                    "Successfully loaded image asset media"
                )
                // An absolute path has no scheme, so the parsed Uri holds only a path.
                Uri.parse(mediaResult.a.absolutePath)
            } catch (e: Exception) {
                MolocoLogger.warn(
                    "PrepareNativeAssets",
                    "Failed to prepare image asset",
                    e
                )
                return c0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
            }
            d0(
                com.moloco.sdk.internal.publisher.nativead.model.j_2(
                    imageAssetRequest,
                    uri
                )
            )
        }
        else -> {
            MolocoLogger.warn(
                "PrepareNativeAssets",
                "Failed to fetch image asset media"
            )
            c0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
        }
    }
}

/**
 * Runs two loader steps in order. i loads the ad element for videoAssetRequest.c, and h then
 * preloads that element. A failure in the first step maps to the fetch error code, and a failure
 * in the second to the not-enough error code; each failure logs its inner value before returning
 * c0_2.
 */
suspend fun prepareVideoAsset(
    videoAssetRequest: com.moloco.sdk.internal.publisher.nativead.model.d,
    videoLoader: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e0_2,
    timeout: Long,
): Any {
    return when (val videoAdElementResult = videoLoader.i(
        videoAssetRequest.c,
        "UNKNOWN_MTID",
        true
    )) {
        is d0 -> {
            // The preload gets 0.9 times the amount cg.d.f derives from timeout, read as
            // milliseconds. If that amount is 1000, the preload gets 900 ms.
            val preloadTimeout = wb_2.r(cg.d.f(timeout) * 0.9, cg.f.MILLISECONDS)
            when (val preloadResult = videoLoader.h(
                videoAdElementResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
                preloadTimeout
            )) {
                is d0 -> {
                    MolocoLogger.info(
                        "PrepareNativeAssets",
                        "Successfully loaded video asset media"
                    )
                    d0(
                        com.moloco.sdk.internal.publisher.nativead.model.l_2(
                            videoAssetRequest,
                            preloadResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                        )
                    )
                }
                is c0_2 -> {
                    MolocoLogger.warn(
                        "PrepareNativeAssets",
                        "Failed to fetch video asset media: ${preloadResult.a}"
                    )
                    c0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
                }
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
        }
        is c0_2 -> {
            MolocoLogger.warn(
                "PrepareNativeAssets",
                "Failed to fetch video asset media: ${videoAdElementResult.a}"
            )
            c0_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
        }
        else -> throw kotlin.NoWhenBranchMatchedException()
    }
}

/**
 * Rejects a blank name and the kind tg.j_2.g, which buildClassDescriptor handles instead. It runs
 * builder on a fresh tg.a_2 named serialName and passes that builder to tg.g. The element count is
 * the size of aBuilder.c after the builder ran, and the vararg type parameters are copied into a
 * list.
 */
fun buildDescriptor(serialName: String, kind: k_2, vararg typeParameters: SerialDescriptor,
    builder: tg.a_2.() -> Unit): tg.g {
    require(serialName.isNotBlank())  { "Blank serial names are prohibited" }
    require(kind != tg.j_2.g) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }

    val aBuilder = tg.a_2(serialName).apply(builder)
    return tg.g(
        serialName,
        kind,
        aBuilder.c.size,
        typeParameters.toList(),
        aBuilder,
    )
}

/**
 * Creates an e1_2 of kind tg.e.o. Before that, it scans every serializer in f1_2.a and throws
 * IllegalArgumentException naming the existing serializer's class when one already has this serial
 * name, so each primitive name maps to one serializer.
 */
fun primitiveDescriptor(serialName: String): e1_2 {
    val kind = tg.e.o
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    for (serializer in f1_2.a.values as Collection<KSerializer<*>>) {
        if (serialName == serializer.descriptor.serialName) {
            throw IllegalArgumentException(
                ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                    serialName + " there already exists " + serializer::class.simpleName +
                    ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
            )
        }
    }

    return e1_2(
        serialName,
        kind,
    )
}

/**
 * Works like buildDescriptor, except the kind is fixed to tg.j_2.g and no kind check is done. The
 * element count is still taken from aBuilder.c after builderAction runs.
 */
fun buildClassDescriptor(serialName: String, typeParameters: Array<out SerialDescriptor>, builderAction: tg.a_2.() -> Unit): tg.g {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val aBuilder = tg.a_2(serialName).apply(builderAction)
    return tg.g(
        serialName,
        tg.j_2.g,
        aBuilder.c.size,
        typeParameters.toList(),
        aBuilder
    )
}

/**
 * The lambda adds nothing, because a lambda of Unit return type ignores its last expression, so
 * the descriptor has only what a fresh tg.a_2 holds. The same blank-name and kind checks apply.
 */
fun buildDescriptorWithDefaults(serialName: String, kind: k_2, vararg descriptors: SerialDescriptor): tg.g =
    buildDescriptor(serialName, kind, *descriptors) { true }

/**
 * Reads the charset parameter and returns null when it is missing or unusable. Charset.forName
 * signals both illegal and unsupported names with subclasses of IllegalArgumentException, so
 * "utf-8" yields UTF-8 while an unknown name yields null.
 */
fun parseCharset(
    contentType: se.h_2,
): Charset? {
    val paramCharset = contentType.h("charset")

    return try {
        if (paramCharset != null) Charset.forName(paramCharset) else null
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Wraps me.c(context) in h.l_2. The memory and disk caches are lazy values from h.d with selectors
 * 0 and 1, the call factory is a lazy h.e.g, and the components are five empty lists. The builder
 * fields are cast to the types h.l_2 expects.
 */
fun createConfig(context: Context): h.l_2 {
    val builder = me.c(context)
    val memoryCache = lazy(h.d(builder, 0))
    val diskCache = lazy(h.d(builder, 1))
    val callFactory = lazy(h.e.g)
    val components = h.b_2(
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
    )

    return h.l_2(
        builder.c_3 as Context,
        builder.d_3 as r.a_2,
        memoryCache,
        diskCache,
        callFactory,
        components,
        builder.e_3 as u.f
    )
}

/**
 * A null or empty url, a missing or blank entry in fc.k_2.c, or any Throwable (including a failed
 * String cast) gives null. Otherwise the found string is wrapped in fd.n_2.
 */
fun findContentType(url: String?): fd.n_2? {
    return try {
        val contentType: String? = if (url != null && url.length > 0) {
            fc.k_2.c[url] as String?
        } else {
            null
        }
        contentType?.takeIf { value ->
            value.isNotBlank()
        }?.let { t ->
            fd.n_2(t)
        }
    } catch (trace: Throwable) {
        null
    }
}

/**
 * Filters input through bg.y_2.r with o0_2.g and bg.y_2.j with p0.g, collects the result through
 * bg.y_2.w, and returns null if nothing remains. The first URL whose extension equals m3u8 in any
 * case becomes a STREAM source on its own; otherwise the whole list becomes a PRELOAD source.
 * ["a.mp4", "b.M3U8"] yields STREAM with "b.M3U8".
 */
fun selectVideoSource(
    input: List<*>,
): fd.e1_2? {
    val valid = bg.y_2.w(
        bg.y_2.j(
            bg.y_2.r(
                input.asSequence(),
                o0_2.g
            ),
            p0.g
        )
    ) as List<String>
    if (valid.isEmpty()) {
        return null
    }

    val hlsPlaylist: String? = valid.firstOrNull { url ->
        try {
            // An exception while reading the extension counts as no match, so one bad URL does not
            // stop the search.
            MimeTypeMap.getFileExtensionFromUrl(url).equals("m3u8", ignoreCase = true)
        } catch (trace: Throwable) {
            false
        }
    }

    val preferredSource: fd.e1_2 = if (hlsPlaylist != null) {
        fd.e1_2(hlsPlaylist, fd.q0_2.STREAM)
    } else {
        fd.e1_2(valid, fd.q0_2.PRELOAD)
    }

    return preferredSource
}

/**
 * Returns the Window held by the root view's field when the root is an instance of the class
 * lazily loaded into b0.a. The field comes from the lazy b0.b. If either lazy value is null or the
 * root is of another class, the result is null.
 */
fun findWindow(view: View): Window? {
    val root = view.rootView
    val decorViewClass = (b0.a as Lazy<*>).value as Class<*>?
    var window: Window? = null
    if (decorViewClass != null && decorViewClass.isInstance(root)) {
        val windowField = (b0.b as Lazy<*>).value as Field?
        if (windowField != null) {
            window = windowField.get(root) as Window
        }
    }
    return window
}

/**
 * Reads oh.d.d again on every access, so later changes to it are seen.
 */
val isFeatureEnabled: Boolean
    get() = oh.d.d

/**
 * Chooses by sign alone: a negative value gives cg.d.e_3, and zero or a positive value gives
 * cg.d.d.
 */
fun infiniteFor(value: Long): Long = if (value < 0L) cg.d.e_3 else cg.d.d

/**
 * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY " followed by exactly three digits and an optional
 * space and message. "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200" gives HTTP_1_0, 200
 * and an empty message. "HTTP/1.1 2000" fails, because index 12 holds '0' instead of a space.
 */
fun parseStatusLine(statusLine: String): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.m_2 {
    val codeStart: Int
    val protocol: fh.d0
    when {
        statusLine.startsWith("HTTP/1.") -> {
            // "HTTP/1.x " is nine characters, so index 8 must be the space and index 7 the minor
            // version digit.
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Subtracting '0' from a Char yields an Int, so '1' becomes 1. Any digit other than 0
            // or 1, or a non-digit, is rejected.
            protocol = when (statusLine[7] - '0') {
                0 -> fh.d0.HTTP_1_0
                1 -> fh.d0.HTTP_1_1
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            codeStart = 9
        }
        statusLine.startsWith("ICY ") -> {
            protocol = fh.d0.HTTP_1_0
            codeStart = 4
        }
        else -> throw ProtocolException("Unexpected status line: $statusLine")
    }

    // response [proto] [http_status_code] [optional_http_status_msg]
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // When the line continues past the code, the next character must be a space, and the message
    // starts just after it.
    val message = if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }

    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.m_2(protocol, code, message)
}

/**
 * Returns value minus origin as a duration in unit. When the Long subtraction overflows and unit
 * sorts before MILLISECONDS in cg.f, both numbers are split into whole milliseconds and a
 * remainder, which are subtracted separately and summed with cg.d.i. If cg.g.b gives 1000 units
 * per millisecond, then 2500 splits into 2 ms and 500 units. For MILLISECONDS or coarser units,
 * the result is cg.d.n applied to what infiniteFor picks for the wrapped result.
 */
fun saturatingDiff(value: Long, origin: Long, unit: cg.f): Long {
    val result = value - origin
    // the subtraction overflowed
    if (((result xor value) and (result xor origin).inv()) < 0L) {
        if (unit < cg.f.MILLISECONDS) {
            val unitsInMilli = cg.g.b(1L, cg.f.MILLISECONDS, unit)
            val resultMs = value / unitsInMilli - origin / unitsInMilli
            val resultUnit = value % unitsInMilli - origin % unitsInMilli
            return cg.d.i(wb_2.t(resultMs, cg.f.MILLISECONDS), wb_2.t(resultUnit, unit))
        }
        return cg.d.n(infiniteFor(result))
    }
    return wb_2.t(result, unit)
}

/**
 * A null anchor, or any constant other than the four listed, gives null. The unlisted case is also
 * reported through p8.a_2.e before the null is returned.
 */
fun getAnchor(anchor: Rendering.Phase.ViewComponent.Layout.Constraint.Anchor?): fd.c1_2? {
    if (anchor == null) {
        return null
    }
    return when (anchor) {
        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_LEFT -> fd.c1_2.Left
        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_RIGHT -> fd.c1_2.Right
        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_TOP -> fd.c1_2.Top
        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_BOTTOM -> fd.c1_2.Bottom
        else -> {
            p8.a_2.e(y7.c(anchor, 1))
            null
        }
    }
}

/**
 * Splits an ARGB int into channels and writes alpha as a fraction of 255 with three decimals.
 * Locale.US keeps the decimal separator a dot in every locale. 0x80FF0000 gives
 * "rgba(255,0,0,0.502)".
 */
val Int.floatColorFormat: String
    get() = String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(this),
        Color.green(this),
        Color.blue(this),
        Color.alpha(this) / 255.0,
    )
