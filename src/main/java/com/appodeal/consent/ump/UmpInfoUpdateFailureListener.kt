/*
 * Reports a failed UMP consent info update to the suspended requester. It logs the FormError and
 * resumes the continuation with the converted exception. The awaiting call then throws instead of
 * returning consent information.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.logger.ConsentLogger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class UmpInfoUpdateFailureListener(
    private val continuation: Continuation<ConsentInformation>,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(umpError: FormError) {
        ConsentLogger.log("[UMP] OnConsentInfoUpdateFailureListener: $umpError")
        continuation.resumeWithException(umpError.toConsentException())
    }
}
