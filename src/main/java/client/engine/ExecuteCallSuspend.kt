/*
 * Runs a request only while the engine's job under SceneHost.Key exists and is active, and throws
 * EngineClosedException otherwise. The receiver must be an AndroidEngine, or the casts fail.
 */
package client.engine

import eg.SceneHost
import ge.EngineClosedException
import je.AndroidEngine
import kotlinx.coroutines.Job
import oe.HttpRequest

internal suspend fun ClientEngine.executeCallSuspend(call: HttpRequest): Any? {
    val job = (this as AndroidEngineBase).coroutineContext[SceneHost.Key] as Job?
    if (job == null || !job.isActive) {
        throw EngineClosedException()
    }
    return (this as AndroidEngine).execute(call)
}
