/*
 * Holds the process-wide request executor and tracking session and runs tracking events on an IO
 * coroutine instead of the caller's thread. The setters just replace these fields, and a null
 * session is allowed.
 */
package com.chartboost.sdk.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton object for dispatching tracking events
 */
internal object TrackingDispatcher {
    private var requestService: RequestExecutor? = null
    private var trackingSession: TrackingSession? = null
    /**
     * Launched events are not awaited, so trackEvent returns before tracking finishes.
     */
    private val trackingScope = CoroutineScope(Dispatchers.IO)

    fun setRequestService(service: RequestExecutor) {
        requestService = service
    }

    fun setTrackingSession(session: TrackingSession?) {
        trackingSession = session
    }

    /**
     * Track VAST event asynchronously
     */
    fun trackEvent(
        eventType: TrackingEvent,
        trackingParams: TrackingParams?,
        androidContext: Context,
        omManager: OmSdkManager,
        identity: DeviceIdentity,
    ) {
        trackingScope.launch {
            try {
                // The session is read when the coroutine runs, not when trackEvent was called, and
                // only the application context is passed on.
                eventType.track(getTrackingSession(), trackingParams, androidContext.applicationContext, omManager, identity)
            } catch (e: Exception) {
                SdkLogger.error("Error tracking VAST event ${eventType.eventName()}: ${e.message}", e)
            }
        }
    }

    @JvmStatic
    fun getTrackingSession(): TrackingSession? {
        return trackingSession
    }

    fun getRequestService(): RequestExecutor? {
        return requestService
    }
}
