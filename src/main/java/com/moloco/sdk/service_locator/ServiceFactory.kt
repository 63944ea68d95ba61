/*
 * Builds one SDK object per call, chosen by the integer index given at construction; because it
 * implements Function0, an instance fits wherever a no-argument initializer is expected, such as
 * Kotlin's lazy. The return type is Any, so each caller must cast to the type its index produces.
 * Many branches fetch their dependencies from other service locators, so invoking a branch
 * requires those locator calls to succeed first. Indices 24, 25, 27 and 28 return Unit, and every
 * index outside 0 to 28 returns a new FlagHolder.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import com.moloco.sdk.internal.SdkRuntime
import com.moloco.sdk.internal.http.HttpClientSetup
import com.moloco.sdk.internal.services.AppContextService
import com.moloco.sdk.internal.services.CollectContinuation
import com.moloco.sdk.internal.services.DelayedScheduleAction
import com.moloco.sdk.internal.services.DeviceContextService
import com.moloco.sdk.internal.services.DeviceStateService
import com.moloco.sdk.internal.services.GameContext
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.PreferencesService
import com.moloco.sdk.internal.services.ResourceService
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.internal.services.events.EventMode
import com.moloco.sdk.internal.services.events.EventSettings
import com.moloco.sdk.internal.services.init.CallbackHolder
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTracker
import com.moloco.sdk.internal.services.proto.ProtoSerializer
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.defaultMediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AssetCacheError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AssetDownloadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AssetMissingError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ClickThroughError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.CloseButtonError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.CountdownError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ImageDecodeError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ImageLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.LayoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MediaError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MraidCommandError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MraidStateError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateRenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.VideoDecodeError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.VideoLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.VideoPlaybackError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ViewabilityError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewCreationError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewJsError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewRenderProcessError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewResourceError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewSslError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewTimeoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.FlagHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkerTransport
import dispatchers.CpuDispatcher
import download.MediaDownloader
import httpclient.HttpClientFactory
import app.media.bridge.AndroidEnvironment
import scopes.CoroutineHelpers
import scopes.DispatcherHolder
import streaming.StreamingMediaDownloader

/** Creates the service selected by [factoryIndex]. */
internal class ServiceFactory(private val factoryIndex: Int) : Function0<Any> {

    /**
     * Keeps no state beyond the index, so every call repeats the work of its branch; for example,
     * invoking ServiceFactory(11) twice yields two separate ProtoSerializer instances, and any
     * caching is up to the caller.
     */
    override fun invoke(): Any {
        when (this.factoryIndex) {
            // Indices 0 to 4 each wrap the value of io.sentry.config.a_2.b(null) in a different
            // service; several later branches use that same value.
            0 -> return DelayedScheduleAction(io.sentry.config.a_2.b(null))
            1 -> return AppContextService(io.sentry.config.a_2.b(null))
            2 -> return NetworkInfoService(io.sentry.config.a_2.b(null))
            3 -> return DeviceStateService(io.sentry.config.a_2.b(null))
            4 -> return GameContext(io.sentry.config.a_2.b(null))
            5 -> return InitTracker(PersistentTransportProvider.persistentBatch.value)
            // All four dependencies come from other locators, so ServicesLocator,
            // EventsServiceLocator and PersistentTransportLocator must be usable before index 6 is
            // invoked.
            6 -> return InitService(
                ServicesLocator.getNetworkLoader(),
                ServicesLocator.getSessionManager(),
                EventsServiceLocator.eventStorage.value,
                PersistentTransportLocator.getPersistentCache()
            )
            // Assembles the holder from the value of LazyDependencies.lazyPrefs, an InitCache over
            // the shared preferences file moloco_sdk_init_cache opened in mode 0 (private to the
            // app), and a coroutine scope; the cache and the scope both use the one CPU dispatcher
            // read into cpu.
            7 -> {
                val initService = LazyDependencies.lazyPrefs.value
                val sharedPreferences = io.sentry.config.a_2.b(null).getSharedPreferences("moloco_sdk_init_cache", 0)
                DispatcherHolder.main
                val cpu = CpuDispatcher.cpu
                val initCache = InitCache(sharedPreferences, cpu)
                return CallbackHolder(
                    initService,
                    initCache,
                    CoroutineHelpers.createScope(cpu + CoroutineHelpers.createJob())
                )
            }
            // Passes defaultMediaConfig as the fallback for the MediaConfig lookup. The cast means
            // index 8 throws ClassCastException if the config service holds any implementation
            // other than ConfigServiceImpl.
            8 -> {
                val configService = ConfigServiceLocator.configService.value
                return (configService as ConfigServiceImpl).getConfig(MediaConfig::class.java, defaultMediaConfig)
            }
            // Both downloaders share device info, error handler and persistent cache, but only the
            // streaming one receives the media config; the repository then takes the config, the
            // plain downloader and the streaming downloader, in that order.
            9 -> {
                val streamingDownloader = StreamingMediaDownloader(
                    MediaServiceLocator.getMediaConfig(),
                    ServicesLocator.deviceInfo.value,
                    CoreServiceLocator.getErrorHandler(),
                    PersistentTransportLocator.getPersistentCache()
                )
                val mediaConfig = MediaServiceLocator.getMediaConfig()
                val mediaDownloader = MediaDownloader(
                    ServicesLocator.deviceInfo.value,
                    CoreServiceLocator.getErrorHandler(),
                    PersistentTransportLocator.getPersistentCache()
                )
                return MediaCacheRepository(
                    mediaConfig,
                    mediaDownloader,
                    streamingDownloader,
                    AndroidEnvironment(io.sentry.config.a_2.b(null), 1)
                )
            }
            10 -> return CollectContinuation()
            11 -> return ProtoSerializer()
            12 -> return ResourceService(io.sentry.config.a_2.b(null))
            13 -> return SdkRuntime()
            // "activity" is the name Android uses for the ActivityManager service. If
            // getSystemService returns null, the cast to a non-null type throws, so index 14
            // either yields an ActivityManager or fails.
            14 -> {
                val systemService = io.sentry.config.a_2.b(null).getSystemService("activity")
                return systemService as ActivityManager
            }
            // App info comes from the session manager and device info from the network loader,
            // both fetched again on every call to this branch.
            15 -> {
                val appInfo = ServicesLocator.getSessionManager().appInfo()
                val deviceInfo = ServicesLocator.getNetworkLoader().deviceInfo()
                return HttpClientFactory.create(HttpClientSetup(appInfo, deviceInfo, 0))
            }
            16 -> return DeviceContextService(
                io.sentry.config.a_2.b(null),
                ServicesLocator.getNetworkLoader()
            )
            17 -> return TransportWorker(io.sentry.config.a_2.b(null))
            18 -> return WorkerTransport(PersistentTransportLocator.transportQueue.value)
            // Opens moloco_sdk_preferences in mode 0, private to the app; the !! turns a null
            // result into a NullPointerException instead of passing null into PreferencesService.
            19 -> return PreferencesService(
                io.sentry.config.a_2.b(null).getSharedPreferences("moloco_sdk_preferences", 0)!!
            )
            20 -> return UserTrackerStorage(
                MiscServiceLocator.miscSettings.value
            )
            21 -> return UserTracker(
                com.facebook.a_2(20),
                EventsServiceLocator.eventSender.value
            )
            // apply returns the same EventSettings after setting its mode, so each call yields a
            // fresh settings object already in DEFAULT mode.
            22 -> return EventSettings().apply { mode = EventMode.DEFAULT }
            23 -> {
                MraidActivity.Companion
                return EventsServiceLocator.createEventsService()
            }
            // A caller that casts the result of these Unit indices to a service type gets a
            // ClassCastException.
            24 -> return Unit
            25 -> return Unit
            // Builds a lookup table from each renderer error's errorKey() to the error object, in
            // list order. associateBy keeps the last element for a repeated key, so the map has
            // all 24 entries only if every key differs; on a collision the later error in the list
            // wins. Looking up a key that no listed error produces returns null.
            26 -> return listOf<RendererError>(
                    TemplateRenderError,
                    WebViewCreationError,
                    WebViewLoadError,
                    WebViewRenderProcessError,
                    WebViewTimeoutError,
                    WebViewJsError,
                    WebViewResourceError,
                    WebViewSslError,
                    VideoLoadError,
                    VideoPlaybackError,
                    VideoDecodeError,
                    MediaError,
                    ImageLoadError,
                    ImageDecodeError,
                    AssetMissingError,
                    AssetDownloadError,
                    AssetCacheError,
                    MraidCommandError,
                    MraidStateError,
                    LayoutError,
                    ViewabilityError,
                    ClickThroughError,
                    CloseButtonError,
                    CountdownError
                )
                    .associateBy { it.errorKey() }
            27 -> return Unit
            28 -> return Unit
            else -> return FlagHolder()
        }
    }
}
