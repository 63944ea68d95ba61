/*
 * Wraps a single thread-safe hash map that serves as a cache.
 */
package app.serial.core;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
