/*
 * Base for client engines whose context pairs the IO dispatcher with a supervisor job, both made
 * lazily on first use. An atomic flag guards close, and the job stored in that context under
 * SceneHost.Key is finished at most once.
 */
package client.engine

import eg.JobImpl
import eg.ManagedJob
import eg.SceneHost
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public abstract class AndroidEngineBase : ClientEngine {
    public companion object {
        public val closedUpdater: AtomicIntegerFieldUpdater<AndroidEngineBase> =
            AtomicIntegerFieldUpdater.newUpdater(AndroidEngineBase::class.java, "closed")
    }

    @Volatile
    private var closed = 0

    public val dispatcher: CoroutineDispatcher by lazy {
        Dispatchers.IO
    }

    override val coroutineContext: CoroutineContext by lazy {
        // A SupervisorJob stops one failed child from cancelling its siblings.
        dispatcher + SupervisorJob()
    }

    override fun close() {
        // Only the first call finishes the engine's job.
        if (!closedUpdater.compareAndSet(this, 0, 1)) return
        // With no ManagedJob under that key, close only sets the flag.
        val requestJob = coroutineContext[SceneHost.Key] as? ManagedJob
            ?: return
        (requestJob as JobImpl).finish()
    }
}
