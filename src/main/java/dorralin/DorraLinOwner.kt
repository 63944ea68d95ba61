package dorralin

import ad.events.DispatcherProvider
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class DorraLinOwner(parent: String, coroutineDispatchers: DispatcherProvider): Cup(parent) {
    val dispatchers: DispatcherProvider
    /**
     * Built on first access. Under SYNCHRONIZED, the initializer runs only once,
     * and all callers receive the same stored scope.
     */
    val lazyScope: Lazy<DorraLinScope> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DorraLinScope(this, coroutineDispatchers)
    }

    val scope: DorraLinScope
        get() = lazyScope.value

    init{
        dispatchers = coroutineDispatchers
    }



}
