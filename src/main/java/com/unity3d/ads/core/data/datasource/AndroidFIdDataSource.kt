package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class AndroidFIdDataSource(
    private val context: Context,
) : FIdDataSource {
    private var bridge: FIdStaticBridge = FIdStaticBridge()

    /**
     * Invokes the fid static bridge to retrieve the app instance id.
     *
     * @return The app instance id, or null if it is unavailable
     */
    override fun invoke(): String? {
        try {
            // A null instance or task returns null at once, without blocking.
            val firebaseInstallations = bridge.getInstance(context) ?: return null
            val installationId = firebaseInstallations.appInstanceId ?: return null

            // Blocks until the task reports success or failure.
            return runBlocking(EmptyCoroutineContext) {
                // Resumes with the task result on success. On failure the exception is rethrown
                // here, and the catch below turns it into null.
                suspendCoroutine { cont ->
                    installationId.addOnSuccessListener { cont.resume(it) }
                    installationId.addOnFailureListener { cont.resumeWithException(it) }
                }
            }
        } catch (e: Throwable) {
            // Any failure is treated as an unavailable id.
        }
        return null
    }
}
