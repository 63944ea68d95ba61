/*
 * Decides whether a failed consent request is tried again. With no retry config, or with retry
 * disabled, the original throwable comes back as a failure. Otherwise the request runs again on
 * the IO dispatcher through TimeoutFileRequest.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.consent.logger.ConsentLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RequestRetry {

    private suspend fun executeRequest(config: RequestConfig): Result<ConsentResponse> = withContext(Dispatchers.IO) {
        // The retry config fills both roles, so a failure here is again handed to handleFailure
        // with the same config.
        TimeoutFileRequest(config, config).execute()
    }

    suspend fun handleFailure(url: String, config: RequestConfig?, throwable: Throwable): Result<ConsentResponse> =
        if (config == null || !config.isRetryEnabled) {
            throwable.asFailure()
        } else {
            ConsentLogger.log("[FileRequest] - Applying retry logic (Failed at $url)")
            executeRequest(config)
        }
}
