package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context key tied to a mutex.
 *
 * @param mutex the mutex associated with this key.
 */
internal data class ReentrantMutexContextKey(val mutex: Mutex) : CoroutineContext.Key<CoroutineContext.Element>
