/*
 * Runs one deferred action chosen by an integer code, casting target and argument to the types
 * that action needs. Codes 0 and 1 register a connectivity receiver for a MainScene and later turn
 * the active connection into a numeric network type for it. Codes 6 and 8 build and start banner
 * loads for two ad networks. Code 16 folds acknowledged player state updates into PlayerCore, 17
 * delivers a queued player message, and 18 to 22 forward media metrics events; most other codes
 * hand their pair to a static helper of an ad or analytics class. An instance holds nothing beyond
 * its three fields, so a wrong pairing of type and argument only shows up as a ClassCastException
 * when run executes.
 */
package app.dispatch5

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter
import com.ironsource.adapters.yandex.interstitial.YandexInterstitialAdapter
import com.ironsource.adapters.yandex.rewardedvideo.YandexRewardedVideoAdapter
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.idsync.internal.model.RequestConfig
import io.bidmachine.AdPlacementConfig
import io.bidmachine.PriceFloorParams

import java.util.Arrays

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat.Adaptive
import org.bidon.sdk.ads.banner.BannerFormat.Banner
import org.bidon.sdk.ads.banner.BannerFormat.LeaderBoard
import org.bidon.sdk.ads.banner.BannerFormat.MRec
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$2`
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import org.bidon.sdk.ads.interstitial.InterstitialImpl
import org.bidon.sdk.ads.rewarded.RewardedImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject

import app.audio.AudioEventDispatcher
import app.media.MediaEventData
import app.metrics.ListenerEvent
import app.metrics.MetricsReporter
import app.player.CompositeTimeline
import app.player.DecoderCounts
import app.player.PlaybackState
import app.player.PlaybackStateUpdate
import app.player.PlayerCore
import app.player.PlayerException
import app.player.QueuedMessage
import app.player.SourceSnapshot
import app.renderer.AudioEventTask
import app.renderer.AudioOutputRenderer
import app.scheduling.ActionScheduler

import app.banner.BannerAdRequest2
import app.banner.BannerRequestBuilder
import app.banner.BannerView2
import app.dispatch4.DispatchWrapper

import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

/**
 * Runnable that performs one of several deferred tasks, chosen by [type], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    /**
     * Any type outside 0 to 28, negative values included, reaches the else branch and is handled
     * as an id-sync request.
     */
    override fun run() {
        when (type) {
            0 -> {
                val mainScene = target as MainScene
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // The receiver is built from the scene with selector 2; case 1 expects its target
                // to be such a receiver and reads the scene back from its b field.
                val internal = com.facebook.internal.e(mainScene, 2)
                val context = argument as Context
                context.registerReceiver(internal, intentFilter)
            }

            1 -> {
                val mainScene = (target as com.facebook.internal.e).b as MainScene
                val context = argument as Context
                // getSystemService may return null, hence the nullable cast; in that case
                // networkType stays 0.
                val connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active connection to a network type code; stays 0 when it cannot be determined.
                var networkType = 0
                if (connectivityManager != null) {
                    // A SecurityException from reading the active network is swallowed and also
                    // leaves networkType at 0, which differs from the 1 used when no network is
                    // connected.
                    var accessDenied = false
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        accessDenied = true
                        null
                    }
                    if (!accessDenied) {
                        // Null network info or a network that is not connected yields 1.
                        networkType = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            when (activeNetworkInfo.type) {
                                // Types 0, 4 and 5 are mapped by subtype: subtype 13 gives 5 and
                                // subtype 2 gives 3. Subtype 20 gives 9 only from SDK 29 on and 0
                                // below it, and any unlisted subtype gives 6.
                                0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    20 -> if (Platform.SDK_INT >= 29) 9 else 0
                                    else -> 6
                                }

                                // For the other connection types, 1 gives 2, 6 gives 5, 9 gives 7
                                // and any other type gives 8.
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        } else {
                            1
                        }
                    }
                }
                // Only a result of 5 on SDK 31 or later takes the telephony path. There, a
                // successful registration leaves updateNetworkType uncalled by this branch, while
                // a RuntimeException falls back to reporting 5.
                if (Platform.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = NetworkTelephonyCallback(mainScene)
                        // The callback is registered on the scene's callbackExecutor and
                        // unregistered immediately after, within this same step.
                        telephonyManager.registerTelephonyCallback(mainScene.callbackExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        mainScene.updateNetworkType(5)
                    }
                } else {
                    mainScene.updateNetworkType(networkType)
                }
            }

            2 -> {
                val hyBidAdvertisingId = target as HyBidAdvertisingId
                val listener = argument as HyBidAdvertisingId.Listener
                // Cases 2 to 5 add nothing beyond the casts; each passes its pair unchanged to a
                // static helper of the owning class.
                HyBidAdvertisingId.b(hyBidAdvertisingId, listener)
            }

            3 -> {
                PNBitmapDownloader.a(target as PNBitmapDownloader, argument as Bitmap)
            }

            4 -> {
                PNBitmapDownloader.b(target as PNBitmapDownloader, argument as Exception)
            }

            5 -> {
                HyBidEndCardView.b(target as HyBidEndCardView, argument as CloseButtonListener)
            }

            6 -> {
                val bidmachineRequestWrapper = argument as org.bidon.bidmachine.a_2
                // The banner view is created and stored on the demand ad before any request is
                // attempted, so it is set even when the RTB branch below fails.
                val bannerView = BannerView2(bidmachineRequestWrapper.c.applicationContext)
                val bidmachineDemandAd = target as org.bidon.bidmachine.impl.d
                bidmachineDemandAd.e = bannerView
                val bidType = bidmachineRequestWrapper.b.bidType
                // The ad size is derived from the wrapper's d field through the extension helper
                // and becomes the placement builder's base.
                val adSize = org.bidon.bidmachine.ext.b_2.a(bidmachineRequestWrapper.d)
                val adPlacementConfig = AdPlacementConfig.Companion.bannerBuilder(adSize)
                val placementId = bidmachineRequestWrapper.i
                // The placement id is optional; when it is null, withPlacementId is skipped.
                if (placementId != null) {
                    adPlacementConfig.withPlacementId(placementId)
                }
                adPlacementConfig.withCustomParams(bidmachineRequestWrapper.f)
                val builtAdPlacementConfig = adPlacementConfig.build()
                val bannerRequestBuilder = BannerRequestBuilder(builtAdPlacementConfig)
                // CPM requests carry targeting parameters from g, while RTB requests carry the bid
                // payload from h instead.
                when (bidType) {
                    BidType.CPM -> {
                        bannerRequestBuilder.setNetworks("")
                        bannerRequestBuilder.setTargetingParams(bidmachineRequestWrapper.g)
                    }

                    BidType.RTB -> {
                        val rtbPayload = bidmachineRequestWrapper.h
                        // A missing RTB payload ends the task early: a LoadFailed event with
                        // IncorrectAdUnit is emitted, and no request is built or sent.
                        if (rtbPayload == null) {
                            val demandId = bidmachineDemandAd.b.demandId
                            val error = BidonError.IncorrectAdUnit(demandId, "Payload is null for RTB")
                            val adEvent = AdEvent.LoadFailed(error)
                            bidmachineDemandAd.emitEvent(adEvent)
                            return
                        } else {
                            bannerRequestBuilder.setBidPayload(rtbPayload)
                        }
                    }
                }
                // The price floor comes from field a, and the loading timeout comes from field e
                // converted with toInt.
                val priceFloorParams =
                    PriceFloorParams().addPriceFloor_2(bidmachineRequestWrapper.a)
                // The listener is built from the demand ad and the bid type chosen above.
                val configuredRequestBuilder = bannerRequestBuilder
                    .setPriceFloorParams(priceFloorParams)
                    .setLoadingTimeOut(bidmachineRequestWrapper.e.toInt())
                    .setListener(org.bidon.bidmachine.impl.c(bidmachineDemandAd, bidType))
                val bannerAdRequest2 = configuredRequestBuilder.build() as BannerAdRequest2
                // The built request is stored on the demand ad before request() starts loading
                // with the application context.
                bidmachineDemandAd.d = bannerAdRequest2
                val applicationContext = bidmachineRequestWrapper.c.applicationContext
                bannerAdRequest2.request(applicationContext)
            }

            7 -> {
                // The variable named position holds the BannerAdLoader; the builder passed as
                // argument is only built now, at run time.
                val position = (target as BannerAdLoader)
                val bannerAdRequest =
                    (argument as BannerAdRequest.Builder).build()
                position.loadAd(bannerAdRequest)
            }

            8 -> {
                val bidonMetaAd = target as org.bidon.meta.impl.b_2
                val applicationContext = bidonMetaAd.a.applicationContext
                // Each banner format maps to a fixed AdSize. Adaptive picks the 90-high size on
                // tablets and the 50-high size otherwise, while Banner always uses 320x50.
                val bannerSize: AdSize = when (bidonMetaAd.b) {
                    Banner -> AdSize.BANNER_320_50
                    LeaderBoard -> AdSize.BANNER_HEIGHT_90
                    MRec -> AdSize.RECTANGLE_HEIGHT_250
                    Adaptive -> if (DeviceInfo.isTablet()) {
                        AdSize.BANNER_HEIGHT_90
                    } else {
                        AdSize.BANNER_HEIGHT_50
                    }
                }
                val placementId = bidonMetaAd.e
                val adView = AdView(
                    applicationContext,
                    placementId,
                    bannerSize
                )
                val demand = argument as org.bidon.meta.impl.d
                // The AdView is stored on the demand object before loading starts, and that
                // demand, together with the source ad object, backs the listener.
                demand.c = adView
                val bid = bidonMetaAd.f
                // The bid from field f goes into the load config alongside the listener.
                adView.loadAd(
                    adView.buildLoadAdConfig()
                        .withAdListener(org.bidon.meta.impl.c(demand, bidonMetaAd))
                        .withBid(bid)
                        .build()
                )
            }

            9 -> {
                val bannerManager = target as BannerManager
                val bidonError = argument as BidonError
                // Like cases 2 to 5, cases 9 to 14 only cast and delegate to a static helper; case
                // 10 passes the view first and the manager second.
                `BannerManager$showAd$1$1`.b(bannerManager, bidonError)
            }

            10 -> {
                val bannerView = target as BannerView
                val bannerManager = argument as BannerManager
                `BannerManager$showAd$1$2`.a(bannerView, bannerManager)
            }

            11 -> {
                val autoCollapseContainer = target as FrameLayout
                val bannerView = argument as View
                AdRendererImpl.d(autoCollapseContainer, bannerView)
            }

            12 -> {
                val interstitialImpl = target as InterstitialImpl
                val activity = argument as Activity
                InterstitialImpl.b(interstitialImpl, activity)
            }

            13 -> {
                val rewardedImpl = target as RewardedImpl
                val activity = argument as Activity
                RewardedImpl.a(rewardedImpl, activity)
            }

            14 -> {
                val json = target as JSONObject
                val adapter = argument as VungleBannerAdapter
                VungleBannerAdapter.a(json, adapter)
            }

            15 -> {
                val adView = target as ActionScheduler
                // The scheduled flag is cleared before the action runs, so the scheduler already
                // reads as not scheduled while the action executes; a null action only clears the
                // flag.
                adView.isScheduled.set(false)
                val postDelayedAction = argument as Runnable?
                postDelayedAction?.run()
            }

            16 -> {
                val playerCore = target as PlayerCore
                val playbackStateUpdate = argument as PlaybackStateUpdate
                // Each update acknowledges some pending operations, and its state is applied only
                // once the count reaches zero. For example, with pendingAcks at 3, an update
                // carrying 2 leaves 1 and is skipped except for its discontinuity data.
                playerCore.pendingAcks -= playbackStateUpdate.operationAcks
                // A discontinuity flagged by any skipped update survives until the update that
                // brings the count to zero, and the reason from the last flagging update wins.
                if (playbackStateUpdate.positionDiscontinuity) {
                    playerCore.pendingDiscontinuityReason = playbackStateUpdate.discontinuityReason
                    playerCore.hasPendingDiscontinuity = true
                }
                if (playerCore.pendingAcks == 0) {
                    val newState = playbackStateUpdate.playbackState as PlaybackState
                    val newTimeline = newState.timeline
                    // The masking index and position are reset only when the timeline changes from
                    // non-empty to empty.
                    if (!playerCore.playbackState.timeline.isEmpty()) {
                        if (newTimeline.isEmpty()) {
                            playerCore.maskingWindowIndex = -1
                            playerCore.maskingWindowPositionMs = 0L
                        }
                    }
                    if (!newTimeline.isEmpty()) {
                        newTimeline as CompositeTimeline
                        Arrays.asList(*newTimeline.timelines).let {
                            // The composite timeline must have one child per source snapshot; each
                            // snapshot then takes the child at its own index.
                            Checks.checkState((it.size == playerCore.sourceSnapshots.size))
                            for (i in it.indices) {
                                val snapshot = playerCore.sourceSnapshots[i]
                                snapshot as SourceSnapshot
                                snapshot.timeline = it[i]
                            }
                        }
                    }
                    val positionDiscontinuity: Boolean
                    val discontinuityWindowStartPositionUs: Long
                    if (playerCore.hasPendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // new discontinuity start equals the old position, because the position
                        // did not move.
                        if (newState.periodId == playerCore.playbackState.periodId &&
                            newState.discontinuityStartPositionUs == playerCore.playbackState.positionUs
                        ) {
                            positionDiscontinuity = false
                        } else {
                            positionDiscontinuity = true
                        }
                        if (positionDiscontinuity) {
                            val periodId = newState.periodId
                            // For content periods, the start is shifted into window time: a start
                            // of 2_000_000 us in a period whose positionInWindowUs is 500_000
                            // gives 2_500_000. Ad periods and empty timelines keep the raw start.
                            if (!newTimeline.isEmpty() && !periodId.isAd()) {
                                newTimeline.fillPeriod(periodId.periodUid, playerCore.period)
                                discontinuityWindowStartPositionUs =
                                    newState.discontinuityStartPositionUs + playerCore.period.positionInWindowUs
                            } else {
                                discontinuityWindowStartPositionUs = newState.discontinuityStartPositionUs
                            }
                        } else {
                            // The same constant fills the window start whenever no discontinuity
                            // is reported.
                            discontinuityWindowStartPositionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                    }
                    // The pending flag is consumed here, whether or not a discontinuity was
                    // reported, so the next acknowledgement cycle starts without it.
                    playerCore.hasPendingDiscontinuity = false
                    playerCore.updatePlaybackState(
                        newState,
                        1,
                        positionDiscontinuity,
                        playerCore.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }

            17 -> {
                val message = argument as QueuedMessage
                try {
                    // Acquires and releases the message's monitor before delivering it.
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) runs in finally, so the message is marked
                        // processed even when handleMessage throws.
                        message.target.handleMessage(message.messageType, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    // A PlayerException is logged and then rethrown wrapped, so it leaves run as a
                    // RuntimeException on the running thread.
                    Checks.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            18 -> {
                val networkEvent = argument as NetworkEvent
                val reporter = target as MetricsReporter
                // Cases 18 to 22 each forward one media metrics event to the reporter's session,
                // using the report method that matches the event class.
                reporter.session.reportNetworkEvent(networkEvent)
            }

            19 -> {
                val playbackMetrics = argument as PlaybackMetrics
                val reporter = target as MetricsReporter
                reporter.session.reportPlaybackMetrics(playbackMetrics)
            }

            20 -> {
                val trackChangeEvent = argument as TrackChangeEvent
                val reporter = target as MetricsReporter
                reporter.session.reportTrackChangeEvent(trackChangeEvent)
            }

            21 -> {
                val playbackStateEvent = argument as PlaybackStateEvent
                val reporter = target as MetricsReporter
                reporter.session.reportPlaybackStateEvent(playbackStateEvent)
            }

            22 -> {
                val playbackErrorEvent = argument as PlaybackErrorEvent
                val reporter = target as MetricsReporter
                reporter.session.reportPlaybackErrorEvent(playbackErrorEvent)
            }

            23 -> {
                val interstitialAdLoader = target as InterstitialAdLoader
                val adRequestConfiguration = argument as AdRequestConfiguration
                // Cases 23 and 26 pass a loader and its request configuration unchanged to the
                // adapter's static helper, and cases 27 and 28 do the same for billing and native
                // ads.
                YandexInterstitialAdapter.a(interstitialAdLoader, adRequestConfiguration)
            }

            24 -> {
                val dispatcher = target as AudioEventDispatcher
                val counters = argument as DecoderCounts
                // Acquires and releases the counters' monitor before reporting.
                synchronized(counters) {}
                // Only the dispatcher's listener is used here; the event time is created from the
                // analytics collector's reading period.
                val relay = dispatcher.listener
                val sdkInt = Platform.SDK_INT
                val analytics = relay.player.analyticsCollector
                analytics.sendEvent(
                    analytics.createEventTime(analytics.periodTracker.readingPeriod),
                    1013,
                    ListenerEvent(16)
                )
            }

            25 -> {
                val eventData = argument as MediaEventData
                val wrapper = target as DispatchWrapper
                val renderer = wrapper.delegate as AudioOutputRenderer
                val dispatcher = renderer.eventDispatcher
                val handler: Handler? = dispatcher.handler
                // With no handler the event is dropped; otherwise it is posted, so delivery
                // happens later on that handler's thread.
                if (handler != null) {
                    handler.post(AudioEventTask(dispatcher, eventData, 2))
                }
            }

            26 -> {
                val yandexRewardedVideoAdapter = target as RewardedAdLoader
                val adRequestConfiguration = argument as AdRequestConfiguration
                YandexRewardedVideoAdapter.a(yandexRewardedVideoAdapter, adRequestConfiguration)
            }

            27 -> {
                val billingHandler = target as io.appmetrica.analytics.billing.impl.j_2
                val productInfoLegacy = argument as ProductInfo
                io.appmetrica.analytics.billing.impl.j_2.a(billingHandler, productInfoLegacy)
            }

            28 -> {
                val nativeAd = target as LevelPlayNativeAd
                val ironSourceError = argument as IronSourceError
                LevelPlayNativeAd.e(nativeAd, ironSourceError)
            }

            else -> {
                // Every type not matched above lands here, so the target must be an id-sync task
                // and the argument a RequestConfig.
                val idSyncTask = target as io.appmetrica.analytics.idsync.impl.p_2
                val requestConfig = argument as RequestConfig
                io.appmetrica.analytics.idsync.impl.p_2.a(idSyncTask, requestConfig)
            }
        }
    }
}
