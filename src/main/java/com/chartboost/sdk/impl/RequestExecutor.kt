/*
 * Sends each ad request to the network executor as a new task, along with the background executor,
 * factory, reachability, time source, UI poster and event tracker this class holds.
 */
package com.chartboost.sdk.impl

import java.util.concurrent.Executor

class RequestExecutor(
    private val backgroundExecutor: Executor,
    private val requestFactory: RequestFactory,
    private val reachability: Reachability,
    private val timeSource: TimeProvider,
    private val uiPoster: UiPoster,
    private val networkExecutor: Executor,
    private val eventTracker: EventTracker,
) {
    /**
     * Computed once when the executor is built, so later changes are not seen.
     */
    val userAgent = SdkInfo.userAgent()
    fun execute(request: AdRequest2) {
        SdkLogger.debug("Execute request: ${request.endpoint()}", null)
        networkExecutor.execute(
            RequestTask(
                backgroundExecutor,
                requestFactory,
                reachability,
                timeSource,
                uiPoster,
                request,
                eventTracker
            )
        )
    }
}
