/*
 * Bounds one consent request to 20000 ms, and turns a timeout into a TimeoutError passed to
 * RequestRetry, so timeouts take the same retry path as other failures.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.ConsentManagerError
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutFileRequest(
    private val config: RequestConfig,
    private val retryConfig: RequestConfig
) {

    suspend fun execute(): Result<ConsentResponse> {
        // Joins the config file's host with the retry path; this url appears only in logs and
        // errors.
        val url = "${config.file().host}/${retryConfig.path()}"
        return withTimeoutOrNull(20000L) {
            ConsentFileRequest(config, url, retryConfig).execute()
        } ?: RequestRetry.handleFailure(
            url = url,
            config = retryConfig,
            throwable = ConsentManagerError.TimeoutError("[FileRequest] - Request timeout: 20000. $url")
        )
    }
}
