/*
 * Reports a failed UMP form load to the coroutine waiting on it. It logs the FormError, converts
 * it with toConsentException, and resumes the continuation with that exception. The caller
 * therefore gets a thrown exception, not a failed Result, even though the continuation's type is a
 * Result.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentForm
import com.appodeal.consent.logger.ConsentLogger
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class UmpFormLoadFailureListener(
    private val continuation: Continuation<Result<ConsentForm>>,
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(umpError: FormError) {
        ConsentLogger.log("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: $umpError")
        continuation.resumeWithException(umpError.toConsentException())
    }
}
