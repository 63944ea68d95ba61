/*
 * Sends a consent request body through the configured file's enqueue call, saves the response to
 * the configured save path, and builds a ConsentResponse from two response headers. Any failure,
 * including one thrown while parsing headers, goes with the url to RequestRetry, which may run the
 * request again under the retry config.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.network.NetworkResponseHandler
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentStatus
import com.appodeal.consent.logger.ConsentLogger

internal class ConsentFileRequest(
    private val config: RequestConfig,
    private val url: String,
    private val retryConfig: RequestConfig?
) {

    suspend fun execute(): Result<ConsentResponse> {
        val file = config.file()
        val method = config.method()
        val endpoint = config.path()
        val body: ByteArray = config.body().read().bytes()
        ConsentLogger.log("[FileRequest] - Request body size to ${config.path()}: ${body.size} bytes.")

        val handler = NetworkResponseHandler.SaveToFile(config.savePath)
        val result = file.enqueue(method, endpoint, body, 5000L, 20000L, handler)
            .mapCatching { fileResult ->
                val headers = fileResult.headers
                // Only the first value of each header is read, and a missing header passes null to
                // parse.
                val consentStatus = ConsentStatus.parse(headers["X-ConsentStatus"]?.firstOrNull())
                val cmpType = CmpType.parse(headers["X-CMP-Type"]?.firstOrNull())

                ConsentResponse(consentStatus, cmpType)
            }
        // Failures go through the retry logic
        val throwable = result.exceptionOrNull() ?: return result
        // A success returns early above, so this line is reached only with a failure.
        return RequestRetry.handleFailure(url, retryConfig, throwable)
    }
}
