/*
 * Adapts a UMP consent form to the library's ConsentForm. prepareForm loads the form on the main
 * dispatcher and awaits the result, while show starts display in a coroutine and returns at once.
 * The same instance is passed to both the load and show steps, which share the UMP form through
 * the mutable consentForm field.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.logger.ConsentLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UmpConsentForm : ConsentForm {
    /**
     * Main.immediate runs the code in place when the caller is already on the main thread, with no
     * extra dispatch.
     */
    private val dispatcher = Dispatchers.Main.immediate
    private val scope = CoroutineScope(dispatcher)
    var consentForm: com.google.android.ump.ConsentForm? = null

    suspend fun prepareForm(context: Context): Result<ConsentForm> {
        ConsentLogger.log("[UMP] UmpConsentForm - prepare")
        return withContext(dispatcher) {
            UmpLoadFormCoroutine(context, this@UmpConsentForm).run()
        }
    }

    override fun show(activity: Activity, listener: OnConsentFormDismissedListener?) {
        scope.launch {
            UmpShowFormCoroutine(this@UmpConsentForm, activity, listener).run()
        }
    }
}
