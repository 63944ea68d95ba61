/*
 * Returns a value picked by kind on each invoke: 0 gives the manager itself, 1 a new metadata
 * store over its directory and index, 2 a holder report string, and any other kind a new coroutine
 * scope on the directory's dispatcher.
 */
package app.callback

import coroutineutil.CoroutineHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import media.cache.MetadataStore
import media.cache.MediaFileCacheManager

// kind selects the value produced: the manager, a metadata store, a holder report or a scope
class CacheLazyValue(val manager: MediaFileCacheManager, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> manager
        1 -> MetadataStore(manager.directory, manager.index)
        2 -> {
            val result = StringBuilder("Holder stat:")
            synchronized(manager.lock) {
                // An empty map still yields the header plus one no-holds line; otherwise each file
                // adds a line with its key and one listing its holders comma-separated.
                if (manager.holders.isEmpty()) {
                    result.append("\n No active holds")
                } else {
                    manager.holders.entries.forEach { entry ->
                        result.append("\nFile: ${entry.key}\nHolders: [${entry.value.joinToString(", ")}]")
                    }
                }
            }

            result.toString()
        }

        else -> CoroutineHelpers.createScope(CoroutineHelpers.newJob() + manager.directory.dispatcher())
    }

}
