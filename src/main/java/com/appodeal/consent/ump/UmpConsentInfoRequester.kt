/*
 * Runs a UMP consent info update and suspends until a UMP listener answers. Async parameters
 * supply the activity through getActivity; other parameters use requiredActivity. The UMP info
 * object is taken from the application context, but the update request itself gets the activity.
 * On success the coroutine resumes with that info object; on failure it resumes with an exception,
 * so callers must catch it instead of checking a Result.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.logger.ConsentLogger
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.suspendCoroutine

class UmpConsentInfoRequester {

    suspend fun requestConsentInfo(parameters: ConsentUpdateRequestParameters): ConsentInformation {
        val context = if (parameters is ConsentUpdateRequestParametersAsync) {
            parameters.getActivity()
        } else {
            parameters.requiredActivity
        }
        ConsentLogger.log("[UMP] requestConsentInfoUpdate")
        // A null under-age flag is sent to UMP as false.
        val tagForUnderAgeOfConsent = parameters.tagForUnderAgeOfConsent ?: false
        val requestConsent = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent)
            .build()
        val consentInfo = UserMessagingPlatform.getConsentInformation(context.applicationContext)
        // suspendCoroutine allows exactly one resume, so only one of the two listeners may resume
        // it, and only once.
        return suspendCoroutine { continuation ->
            consentInfo.requestConsentInfoUpdate(
                context,
                requestConsent,
                UmpInfoUpdateSuccessListener(continuation, consentInfo),
                UmpInfoUpdateFailureListener(continuation)
            )
        }
    }
}
