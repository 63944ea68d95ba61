/*
 * Serves as one callback object for many unrelated listener interfaces: image loading, ad caching
 * and ad views, network adapter initialisation, header bidding, SDK init retries, consent flow,
 * text layout measurement, crash-reporting breadcrumbs and rewarded ads. Each instance holds an
 * immutable pair, a kind number and a target, and most methods cast target to the type they need,
 * so an instance must only reach callers whose callbacks match its target, or a ClassCastException
 * follows. Kind only picks a branch in the overloaded success, error and request methods. The
 * kind-11 success path and retryInit share the initializer's delay field h and its posted runnable
 * d.
 */
package app.callbacks

import app.dispatch2.AudioSpatializationUtil

import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.ImageView

import androidx.media3.common.s_2

import adcache.AdCache
import adcache.PendingAdLoad
import adcore.AdLoadListener
import app.adinfo.AdUnitConfig
import adunits.LoadedAd
import adunits.RewardedAdHandler
import audio.AudioAttributesSpec

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.SDKUtilities
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.velnenix.escapeaction.MainActivity
import com.velnenix.escapeaction.gdpr.GDPRActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener

import core.Logger
import core.RequestCallback
import core.UiThread
import cache.CacheEntry
import disk.FileCache
import disk.RecordHandle
import editing.EntryEditor
import errors.BidError
import events.EventCallback
import forms.FormCallbacks

import io.bidmachine.AdListener
import io.bidmachine.AdRequest
import io.bidmachine.AdRequestParameters
import io.bidmachine.AdView
import io.bidmachine.AdsFormat
import io.bidmachine.HeaderBiddingCollectParamsCallback
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.TrackEventType
import io.bidmachine.ViewAd
import io.bidmachine.ViewAdObject
import io.bidmachine.a0_2
import io.bidmachine.protobuf.AdCacheControl
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.s1_2
import io.bidmachine.t1_2
import io.bidmachine.x1_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.replay.d
import io.sentry.android.replay.util.j_2
import io.sentry.e6_2
import io.sentry.h_2
import io.sentry.n0_2
import io.sentry.r0_2
import io.sentry.transport.p_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import loading.LoadError
import loading.LoadEvent
import platform.DeviceInfo
import requests.RequestSession
import app.callback.ResultCallback
import threads.WorkerThreadFactory
import visibility.VisibilityCallback

/**
 * Shared callback implementation: [kind] selects the behaviour of the overloaded callbacks and
 * [target] is the object they act on.
 */
class CallbackDispatcher : ResultCallback, AdLoadListener, EventCallback, AdListener<ViewAd>, OnSuccessListener<Any?>, RequestCallback, InstallReferrerStateListener, NetworkInitializationCallback, NetworkConfigParams, VisibilityCallback, DTBAdCallback, io.sentry.transport.g, e6_2, j_2, ConsentInfoUpdateCallback, OnUserEarnedRewardListener {
    /**
     * Read only by onSuccess(Any?), onError, onRequestFailed and onRequestSucceeded to choose a
     * branch; every other method ignores it.
     */
    val kind: Int
    /**
     * Never reassigned after construction; each method casts it to the type its interface needs.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // General form: the caller pairs the target with the kind its callbacks expect.
        this.kind = kind
        this.target = target
    }

    /**
     * Builds its own target, an AudioAttributes, and fixes kind at 28.
     */
    constructor(audioManager: AudioAttributesSpec) {
        this.kind = 28
        val builder = AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0)
            .setUsage(1)

        val version = DeviceInfo.sdkInt
        // setAllowedCapturePolicy exists only from SDK 29, so older devices skip it.
        if (version >= 29) {
            builder.setAllowedCapturePolicy(1)
        }
        // The spatialization reset is applied only on SDK 32 and above.
        if (version >= 32) {
            AudioSpatializationUtil.resetSpatialization(builder)
        }
        this.target = builder.build()
    }

    /**
     * Wraps the hub as target with kind 18; g passes breadcrumbs to it when it is non-null.
     */
    constructor(unused: d?, hub: e6_2?) : this(hub, 18)

    constructor(kind: Int) {
        this.kind = kind
        // Creates a fresh target for the kind: an empty LinkedHashSet for 24, an e instance for
        // 29, and a p_2 instance for any other value.
        this.target = when (kind) {
            24 -> LinkedHashSet<Any?>()
            29 -> com.moloco.sdk.internal.e()
            else -> p_2()
        }
    }

    /**
     * Kind 19; the line metric methods below read this Layout.
     */
    constructor(layout: Layout) : this(layout, 19)

    /**
     * Core size 0, unbounded maximum and a SynchronousQueue mean each task goes straight to an
     * idle or new thread, and idle threads exit after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        5
    )

    override fun onComplete() {
        (target as ImageLoadRequest).events.emit(LoadEvent.OnComplete)
    }

    override fun obtainNetworkMediationConfigs(vararg placements: String): Map<String, List<Map<String, String>>>? {
        // An empty vararg returns null rather than an empty map.
        return if (placements.isNotEmpty()) collectMediationConfigs(Arrays.asList(*placements)) else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdLoaded() {
        // Stores the pending ad under its unit key; ConcurrentHashMap rejects nulls, so a null ad
        // or key makes put throw NullPointerException.
        val pending = target as PendingAdLoad
        ((pending.cache as AdCache).loadedAds as ConcurrentHashMap<Any?, Any?>)
            .put((pending.unit as AdUnitConfig).key, pending.ad as LoadedAd?)
    }

    /**
     * Kind 9 takes an AppSetIdInfo, 11 an InitResponse and 4 a String for the session; any other
     * kind treats value as a Bitmap for the request's ImageView, e.g. kind 4 with "ok" calls
     * deliverResult("ok").
     */
    override fun onSuccess(value: Any?) {
        if (this.kind != 9) {
            if (this.kind != 11) {
                if (this.kind != 4) {
                    val bitmap = value as Bitmap
                    ((target as ImageLoadRequest).view as ImageView).setImageBitmap(bitmap)
                    return
                }
                (target as RequestSession).deliverResult(value as String)
                return
            }
            val initResponse = value as InitResponse?
            val initializer = (target as s1_2).b
            // Zeroing h makes the next retryInit start again from the initial delay instead of
            // doubling.
            initializer.h = 0L
            // Cancels the retry that retryInit posted with the same runnable d.
            UiThread.handler.removeCallbacks(initializer.d)
            val listener = initializer.g
            if (listener != null) {
                listener.onSuccess(initResponse)
            }
            // The InitLoading event is finished with no error, unlike the retry path.
            initializer.c.eventFinish(TrackEventType.InitLoading, null, null, null)
            return
        }
        val appSetIdInfo = value as AppSetIdInfo
        // Only an id whose scope equals 2 is stored; any other scope leaves b unchanged.
        if (appSetIdInfo.scope == 2) {
            (target as a0_2).b = appSetIdInfo.id
        }
    }

    override fun a(line: Int, offset: Int): Float {
        // getPrimaryHorizontal gives the x position of the offset's leading edge.
        return (target as Layout).getPrimaryHorizontal(offset)
    }

    override fun isConnected(): Boolean {
        return when ((target as SentryAndroidOptions).connectionStatusProvider.A()) {
            // Only a status outside these three reports disconnected, so unknown or unpermitted
            // states still count as connected.
            r0_2.CONNECTED, r0_2.UNKNOWN, r0_2.NO_PERMISSION -> true
            else -> false
        }
    }

    public fun applyMode(nextMode: Int, force: Boolean) {
        val modes = target as com.moloco.sdk.internal.e
        // Without force the call does nothing.
        if (force) {
            modes.c(nextMode)
        }
    }

    override fun obtainNetworkMediationConfigs(vararg adsFormats: AdsFormat?): EnumMap<AdsFormat, List<Map<String, String>>>? {
        if (adsFormats.isNotEmpty()) {
            val placements = ArrayList<String>()
            // A null format throws NullPointerException through the non-null assertion.
            for (format in adsFormats) {
                placements.add(format!!.remoteName)
            }
            val configs = collectMediationConfigs(placements)
            if (configs != null) {
                val result = EnumMap<AdsFormat, List<Map<String, String>>>(AdsFormat::class.java)
                for (entry in configs.entries) {
                    // Placement names with no matching AdsFormat are dropped, so the result can be
                    // an empty EnumMap when configs exist but none map back.
                    val format = AdsFormat.byRemoteName(entry.key)
                    if (format == null) {
                        continue
                    }
                    result.put(format, entry.value)
                }
                return result
            }
        }
        return null
    }

    override fun onAdLoaded(ad: ViewAd?) {
        val adView = target as AdView
        // The external listener, if any, is told first; the view then shows the ad either way.
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdLoaded(adView)
        }
        adView.performShow()
    }

    override fun onSuccess() {
        val adapter = target as NetworkAdapter
        // Flags are set before callbacks run, so a callback that checks the adapter sees it
        // initialized.
        adapter.isInitialized.set(true)
        adapter.isInitializing.set(false)
        val iterator = adapter.initializeCallbackSet.iterator()
        while (iterator.hasNext()) {
            iterator.next().onSuccess(adapter)
        }
        // Clearing after the loop means each queued callback fires once per init outcome.
        adapter.initializeCallbackSet.clear()
    }

    override fun onSuccess(response: DTBAdResponse?) {
        val params = HashMap<String, String>()
        val amazonSdkBridge = target as io.bidmachine.ads.networks.amazon.b_2
        // e fills params from the response; success needs both non-empty params and a non-empty
        // bid info string.
        amazonSdkBridge.e(response, params)
        val callback = amazonSdkBridge.b as HeaderBiddingCollectParamsCallback
        if (!params.isEmpty()) {
            val bidInfo = SDKUtilities.getBidInfo(response)
            if (TextUtils.isEmpty(bidInfo)) {
                callback.onCollectFail(BidError.fromMessage("Amazon returned empty bidInfo"))
                return
            }
            // The bid info is added under "bid_info" next to the filled params.
            params.put("bid_info", bidInfo)
            callback.onCollectFinished(params)
            return
        }
        callback.onCollectFail(BidError.fromMessage("Amazon returned empty parameters"))
    }

    override fun isVisibilityTracked(): Boolean {
        return (target as ViewAdObject).processCallback.processVisibilityTrackerShown()
    }

    // Colour of the longest foreground colour span, made fully opaque
    override fun c(): Int? {
        val layout = target as Layout
        if (layout.text is Spanned) {
            val spans = (layout.text as Spanned).getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
            var maxSpanLength = Int.MIN_VALUE
            var bestColor: Int? = null
            // Spans whose start or end is -1 are skipped; the strict greater-than keeps the first
            // span found among equal lengths.
            for (span in spans) {
                val start: Int = (layout.text as Spanned).getSpanStart(span)
                val end: Int = (layout.text as Spanned).getSpanEnd(span)
                if (start != -1 && end != -1) {
                    val spanLength = end - start
                    if (spanLength > maxSpanLength) {
                        maxSpanLength = spanLength
                        bestColor = span.foregroundColor
                    }
                }
            }
            // -0x1000000 is 0xFF000000, forcing full alpha: lengths 3 (0x00FF0000) and 5
            // (0x800000FF) give 0xFF0000FF; no spans or non-Spanned text give null.
            return if (bestColor != null) -0x1000000 or bestColor else null
        } else {
            return null
        }
    }

    override fun onError(error: LoadError) {
        // Only kind 4 forwards the error; every other kind drops it.
        if (this.kind != 4) {
            return
        } else {
            (target as RequestSession).deliverError(error)
            return
        }
    }

    override fun e(line: Int): Int {
        // getLineVisibleEnd stops before trailing whitespace on the line.
        return (target as Layout).getLineVisibleEnd(line)
    }

    override fun g(breadcrumb: h_2, hint: n0_2): h_2? {
        var result: h_2? = breadcrumb
        // The wrapped hub sees the breadcrumb first and may return null, which skips the check
        // below.
        if (target != null) {
            result = (target as e6_2).g(breadcrumb, hint)
        }
        // A breadcrumb whose f or h field equals "http" gets b called on the hint with the replay
        // network details key.
        if (result != null && ("http" == result.f || "http" == result.h)) {
            hint.b("sentry:replayNetworkDetails")
        }
        return result
    }

    override fun f(line: Int): Int {
        // Count of characters hidden by ellipsis on that line, 0 when none are.
        return (target as Layout).getEllipsisCount(line)
    }

    override fun getFromNetworkParams(key: String?): String? {
        return (target as NetworkConfig).networkParams.get(key) as String?
    }

    override fun getLineBottom(line: Int): Int {
        return (target as Layout).getLineBottom(line)
    }

    override fun getLineCount(): Int {
        return (target as Layout).lineCount
    }

    override fun getLineStart(line: Int): Int {
        return (target as Layout).getLineStart(line)
    }

    override fun getLineTop(line: Int): Int {
        return (target as Layout).getLineTop(line)
    }

    override fun trackImpression() {
        (target as ViewAdObject).processCallback.processVisibilityTrackerImpression()
    }

    // Schedules the next init attempt, doubling the delay up to the maximum
    override fun retryInit(data: Any?) {
        // Assuming a 1000 ms start and 5000 ms cap, successive failures wait 1000, 2000, 4000,
        // then 5000.
        val error = data as BidError?
        val initializer = (target as s1_2).b
        var delay = 0L
        // The delay grows and the listener is told only when f is empty; otherwise delay stays 0.
        if (initializer.f.isEmpty()) {
            val current = initializer.h
            // A zero h, as left by the kind-11 success, restarts from t1_2.i.
            if (current <= 0L) {
                initializer.h = t1_2.i
            } else {
                initializer.h = current * 2L
                val maxDelay = t1_2.j
                // Clamps the doubled delay so it never exceeds t1_2.j.
                if (initializer.h >= maxDelay) {
                    initializer.h = maxDelay
                }
            }
            delay = initializer.h
            Logger.log(s_2(delay, 3))
            val listener = initializer.g
            if (listener != null) {
                listener.i(error)
            }
        }
        // d is reposted in both cases, immediately when f is not empty.
        UiThread.handler.postDelayed(initializer.d, delay)
        initializer.c.eventFinish(TrackEventType.InitLoading, null, null, error)
    }

    override fun obtainNetworkParams(): Map<String, String>? {
        // HashMap's copy constructor returns a shallow copy, so callers cannot change
        // networkParams through it.
        return HashMap((target as NetworkConfig).networkParams)
    }

    override fun onAdClicked(ad: ViewAd?) {
        val adView = target as AdView
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdClicked(adView)
        }
    }

    override fun onAdExpired(ad: ViewAd?) {
        val adView = target as AdView
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdExpired(adView)
        }
    }

    override fun onAdImpression(ad: ViewAd?) {
        val adView = target as AdView
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdImpression(adView)
        }
    }

    override fun onAdLoadFailed(ad: ViewAd?, error: BidError?) {
        val adView = target as AdView
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdLoadFailed(adView, error)
        }
    }

    override fun onAdShowFailed(ad: ViewAd?, error: BidError?) {
        val adView = target as AdView
        if (adView.externalListener != null) {
            adView.externalListener!!.onAdShowFailed(adView, error)
        }
    }

    override fun onFail(exceptionMessage: String?) {
        // Mirrors onSuccess() but leaves isInitialized false, then notifies and clears the queued
        // callbacks the same way.
        val adapter = target as NetworkAdapter
        adapter.isInitialized.set(false)
        adapter.isInitializing.set(false)
        val iterator = adapter.initializeCallbackSet.iterator()
        while (iterator.hasNext()) {
            iterator.next().onFail(adapter, exceptionMessage)
        }
        adapter.initializeCallbackSet.clear()
    }

    override fun onFailed(error: ConsentManagerError) {
        Log.w("GDPR", "Consent info update failed: " + error.message)
        val activity = target as GDPRActivity
        // On failure the consent step is bypassed: the main screen starts and the consent activity
        // finishes so back does not return to it.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun onFailure(adError: AdError?) {
        val callback = (target as io.bidmachine.ads.networks.amazon.b_2).b as HeaderBiddingCollectParamsCallback
        // Starts as the general error; only the three listed codes map to specific errors.
        var error = BidError.general
        if (null != adError) {
            when (adError.code) {
                AdError.ErrorCode.NETWORK_ERROR -> error = BidError.network
                AdError.ErrorCode.REQUEST_ERROR -> error = BidError.request
                AdError.ErrorCode.NETWORK_TIMEOUT ->
                    error = BidError.timeout
                else -> {}
            }
            val message = adError.message
            if (!TextUtils.isEmpty(message)) {
                // A non-empty message wraps the chosen error with code -1.
                error = BidError(error, -1, message)
            }
        }
        callback.onCollectFail(error)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Runs x1_2 with this dispatcher and the response code on a new thread, off the caller's
        // thread.
        Thread(x1_2(this@CallbackDispatcher, responseCode)).start()
    }

    override fun onUpdated() {
        // FormCallbacks of kind 17 wraps this dispatcher for the form's outcome.
        val loadAdError = FormCallbacks(this, 17)
        ConsentManager.loadAndShowConsentFormIfRequired(target as GDPRActivity, loadAdError)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdHandler).loadAd.onUserEarnedReward()
    }

    override fun removeFromNetworkParams(key: String?): String? {
        return (target as NetworkConfig).networkParams.remove(key) as String?
    }

    // Finishes the edit and reads the entry back under the cache lock
    fun fetchCached(): RecordHandle? {
        // The editor supplies both the cache and the entry key.
        val rule = target as EntryEditor
        val cache = rule.cache as FileCache
        // complete and get share the cache monitor, so the entry read is the one just committed; a
        // missing entry returns null.
        val cached = synchronized(cache) {
            rule.complete(true)
            cache.get((rule.entry as CacheEntry).key)
        }
        return if (cached != null) RecordHandle(cached) else null
    }

    // Prepared mediation configs per placement; placements without any are left out
    @Suppress("UNCHECKED_CAST")
    fun collectMediationConfigs(placements: List<String>): HashMap<String, List<Map<String, String>>>? {
        // Stays null unless some placement yields a prepared config, so callers get null rather
        // than an empty map.
        var configs: HashMap<String, List<Map<String, String>>>? = null
        for (placement in placements) {
            val networkConfig = target as NetworkConfig
            val typedConfigs = networkConfig.typedMediationConfigs.get(placement) as List<*>?
            var prepared: ArrayList<Map<String, String>>? = null
            if (typedConfigs != null) {
                // Null configs and configs that prepare to null are dropped; ["a","b"] with
                // a=[c1,null] and b absent gives {"a":[prepared c1]} when c1 prepares non-null.
                for (i in 0 until typedConfigs.size) {
                    val config = typedConfigs.get(i) as Map<String, String>?
                    val preparedConfig = if (config != null) networkConfig.prepareTypedMediationConfig(config) else null
                    if (preparedConfig != null) {
                        if (prepared == null) {
                            prepared = ArrayList()
                        }
                        prepared.add(preparedConfig)
                    }
                }
            }
            if (prepared != null) {
                if (configs == null) {
                    configs = HashMap()
                }
                configs.put(placement, prepared)
            }
        }
        return configs
    }

    fun onRequestFailed(errorCode: BidError?) {
        // Kind 6 forwards to the AdRequest; any other kind treats target as the inline unit.
        when (kind) {
            6 -> {
                (target as AdRequest).processApiRequestFail(errorCode)
            }
            else -> {
                // Clears the unit's auction state, reports the failure to the request holder if
                // n() returns one, then calls j().
                val unit = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f
                (unit.f_3 as NetworkAdUnitManager).notifyNetworkAuctionResult(null)
                (unit.f_3 as NetworkAdUnitManager).notifyNetworkClearAuction()

                unit.n()?.let { adObj ->
                    val requestHolder = adObj as io.bidmachine.e
                    requestHolder.c.processApiRequestLoadedFail(requestHolder.b, errorCode)
                }

                unit.j()
            }
        }
    }

    fun onRequestSucceeded(body: io.bidmachine.j_2?) {
        when (kind) {
            6 -> {
                (target as AdRequest).processApiRequestSuccess(body)
            }
            else -> {
                val unit = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f
                // Sends the response on only when neither flag h nor c is set and g's referent is
                // still alive; otherwise it is marked 1 and released below.
                val isImmediately = !(unit.h as AtomicBoolean).get() && !(unit.c as AtomicBoolean).get() &&
                    (unit.g as WeakReference<*>).get() != null
                val isExpired = !isImmediately
                body!!.j(if (isExpired) 1 else 2)

                val pool = io.bidmachine.p_2.a()

                // Stores the response in the shared pool, evicting another one when the pool is full
                run cache@{
                    // The pool is touched only when the response allows caching, and scans and
                    // edits of pool.b happen under the pool.a lock.
                    if (body.j == AdCacheControl.AD_CACHE_CONTROL_ENABLED) {
                        Logger.debug("AdResponseManager", io.bidmachine.c(body, 17))
                        synchronized(pool.a) {
                            val placement: AdRequestParameters = body.c

                            var suitableForCache = 0
                            var total = 0
                            var cached: io.bidmachine.j_2? = null
                            var expired: io.bidmachine.j_2? = null

                            // Among matching responses, total counts all, expired keeps the one
                            // with the smallest h.c among those with g()==1, and cached keeps the
                            // first with g()==2.
                            for (savedResponse in pool.b) {
                                if (placement.isParametersMatched(savedResponse.c)) {
                                    total++
                                    when (savedResponse.g()) {
                                        1 -> {
                                            if (expired == null || expired.h.c > savedResponse.h.c) {
                                                expired = savedResponse
                                            }
                                        }

                                        2 -> {
                                            suitableForCache++
                                            if (cached == null) {
                                                cached = savedResponse
                                            }
                                        }
                                    }
                                }
                            }

                            // The retain limit defaults to 2 when the placement control is missing
                            // or non-positive.
                            if (body.g() == 2 && cached != null) {
                                var limit =
                                    (io.bidmachine.p_2.d.get(placement.adsType.getName()) as AdCachePlacementControl?)?.maxRetainCount
                                        ?: 0
                                if (limit <= 0) {
                                    limit = 2
                                }
                                // At the retain limit the first retained response is marked 1, and
                                // the eviction candidate is whichever of it and expired has the
                                // smaller h.c, ties going to expired.
                                if (suitableForCache >= limit) {
                                    cached.j(1)

                                    if (expired != null && !(expired.h.c > cached.h.c)) {
                                        cached = expired
                                    }
                                } else {
                                    cached = expired
                                }
                            } else {
                                // Otherwise only the oldest expired response can be evicted.
                                cached = expired
                            }

                            // The cache size limit defaults to 8 when missing or non-positive.
                            var limit =
                                (io.bidmachine.p_2.d.get(placement.adsType.getName()) as AdCachePlacementControl?)?.maxCacheSize
                                    ?: 0
                            if (limit <= 0) {
                                limit = 8
                            }
                            // With total 8 and a candidate at h.c 100, a body at 150 evicts it and
                            // is stored, while a body at 50 is not stored; with no candidate the
                            // body is added even past the limit.
                            if (total >= limit && cached != null) {
                                if (body.h.c >= cached.h.c) {
                                    cached.h(true)
                                    pool.b.remove(cached)
                                } else {
                                    return@cache
                                }
                            }

                            pool.b.add(body)
                        }
                    }
                }

                // A response not sent on is released with i() and j() is not called on the unit.
                if (isExpired) {
                    body.i()
                } else {
                    (unit.f_3 as NetworkAdUnitManager).notifyNetworkAuctionResult(body.m)
                    // The holder gets the auction URL before the response; with no holder the
                    // response is marked 1 instead.
                    unit.n()?.let { adObj ->
                        val requestHolder = adObj as io.bidmachine.e
                        val auctionUrl = requestHolder.a
                        val request = requestHolder.c
                        request.setAuctionUrl(auctionUrl)
                        request.processApiRequestSuccess(body)
                    } ?: body.j(1)
                    unit.j()
                }
            }
        }
    }
}
