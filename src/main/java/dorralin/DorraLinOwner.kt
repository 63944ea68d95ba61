package dorralin

import ad.events.DispatcherProvider
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class DorraLinOwner(parent: String, coroutineDispatchers: DispatcherProvider): Cup(parent) {
    val dispatchers: DispatcherProvider
    /**
     * Built on first access. Under PUBLICATION, concurrent callers may each run the initializer,
     * but all receive the first stored scope.
     */
    val lazyScope: Lazy<DorraLinScope> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        DorraLinScope(this, coroutineDispatchers)
    }

    val scope: DorraLinScope
        get() = lazyScope.value

    init{
        dispatchers = coroutineDispatchers
    }



}
