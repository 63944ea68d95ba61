/*
 * Requests the consent configuration and turns the response into consent information for the
 * caller. It builds a RequestConfig from a BodySource and the cache directory path, runs it, and
 * maps a successful response by CMP type. For UMP it runs a separate UMP consent info update and
 * wraps its result; for None it returns ConsentNone carrying the response status. Anything thrown
 * along the way becomes a failed Result instead of propagating.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentInformationWrapper
import com.appodeal.consent.ConsentNone
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.CacheDirectory
import com.appodeal.consent.cache.ConsentCache
import com.appodeal.consent.logger.ConsentLogger
import com.appodeal.consent.parameters.resolveContext
import com.appodeal.consent.ump.UmpConsentInfoRequester

class ConsentFileLoader {

    suspend operator fun invoke(
        parameters: ConsentUpdateRequestParameters,
        cache: ConsentCache
    ): Result<ConsentInformation> = try {
        val context = resolveContext(parameters)
        val bodySource = BodySource(context, parameters, cache)
        // The directory path comes from the resolved context and is passed to the request as the
        // consent form location.
        val consentFile = CacheDirectory.path(context)
        val requestConfig = RequestConfig(
            bodySource = bodySource,
            consentFileDir = consentFile,
        )

        // A failed request is returned as it is; a successful one is mapped to the consent information.
        requestConfig.executeRequest().map { value ->
            ConsentLogger.log("[FileLoader] - Response: $value")

            when (value.cmpType()) {
                CmpType.Ump -> {
                    ConsentLogger.log("[FileLoader] - UMP.")
                    // Suspends until a UMP listener resumes it; a UMP failure is thrown out of map
                    // and reaches the catch below, so the caller gets a failed Result.
                    val umpConsentInfo = UmpConsentInfoRequester().requestConsentInfo(parameters)
                    ConsentInformationWrapper(umpConsentInfo)
                }
                CmpType.None -> {
                    ConsentLogger.log(
                        "[FileLoader] - None. Status ${value.status()}, Consent Form file: $consentFile"
                    )
                    ConsentNone(value.status())
                }
            }
        }
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
