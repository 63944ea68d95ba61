/*
 * Revokes consent in the way that matches the information held. A UMP-backed wrapper resets the
 * UMP SDK's consent state, ConsentNone clears the local consent cache on IO, and null leaves
 * everything unchanged. runCatching puts any thrown exception into the returned Result.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentInformationWrapper
import com.appodeal.consent.ConsentNone
import com.appodeal.consent.cache.ConsentCache
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentRevoker {

    suspend fun revokeConsent(
        context: Context,
        cacheSource: ConsentCache,
        info: ConsentInformation?
    ): Result<Unit> = runCatching {
        when (info) {
            is ConsentInformationWrapper -> {
                // Only the UMP state is reset on this branch; the local ConsentCache is left as it
                // is.
                UserMessagingPlatform.getConsentInformation(context).reset()
            }
            is ConsentNone -> {
                withContext(Dispatchers.IO) {
                    CacheRevokeCoroutine(cacheSource, context).run()
                }
            }
            null -> Unit
        }
    }
}
