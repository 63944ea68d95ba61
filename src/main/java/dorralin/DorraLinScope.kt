/*
 * Ties a main-dispatcher coroutine scope to an ad state's lifetime: if the state is already
 * destroyed at construction the scope is cancelled at once, otherwise it observes the state until
 * a Destroyed event cancels it and removes it from the observers.
 */
package dorralin

import coroutineutil.CoroutineHelpers
import ad.events.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class DorraLinScope(adState: Cup, coroutineDispatchers: DispatcherProvider):CoroutineScope, AdEventListener {

    val state: Cup
    override val coroutineContext: CoroutineContext

    init {
        state = adState
        coroutineContext = CoroutineHelpers.newJob() + coroutineDispatchers.mainDispatcher.value

        if(adState.isDestroyed.get()){
            CoroutineHelpers.cancelScope(this, null)
        }else{
            adState.observe(this)
        }

    }
    override fun onAdEvent(source: Cup, event: AdEventType) {
        // Destroy events from other states are ignored.
        if(event == AdEventType.Destroyed && state == source){
            CoroutineHelpers.cancelScope(this, null)
            synchronized(source.observers) {
                source.observers.remove(this)
            }

        }
    }
}
