/*
 * Factory function that returns a new ConcurrentCache each time it is invoked.
 */
package app.serial.core;

import kotlin.jvm.functions.Function0;

public final class CacheFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ConcurrentCache();
    }
}
