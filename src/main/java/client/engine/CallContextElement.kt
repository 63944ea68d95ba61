/*
 * A coroutine context element that carries a call's coroutine context, and every instance is found
 * under the one companion Key.
 */
package client.engine

import dg.AdCallbackHandler
import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    companion object {
        val Key = AdCallbackHandler(17)
    }

    override val key: CoroutineContext.Key<*>
        get() = Key
}
