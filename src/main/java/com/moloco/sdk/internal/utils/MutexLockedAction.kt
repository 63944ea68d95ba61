/*
 * Runs the wrapped suspend action while holding the given mutex and returns its result, suspending
 * until the lock is free; the finally block releases the lock even if the action throws.
 */
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

internal class MutexLockedAction(private val lock: Mutex, private val action: suspend () -> Any?) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        this.lock.lock(null)
        return try {
            this.action.invoke()
        } finally {
            this.lock.unlock(null)
        }
    }
}
