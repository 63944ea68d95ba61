/*
 * Turns UMP's callback-based form loading into a cancellable suspend call. The success listener
 * receives both the UmpConsentForm and the continuation, and the failure listener resumes the
 * continuation with an exception.
 */
package com.appodeal.consent.ump

import android.content.Context
import com.appodeal.consent.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

class UmpLoadFormCoroutine(
    private val context: Context,
    private val form: UmpConsentForm,
) {
    suspend fun run(): Result<ConsentForm> = suspendCancellableCoroutine { continuation ->
        UserMessagingPlatform.loadConsentForm(
            context,
            UmpFormLoadSuccessListener(form, continuation),
            UmpFormLoadFailureListener(continuation),
        )
    }
}
