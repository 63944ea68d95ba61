/*
 * Lazily holds four persistence and transport services, each built once on first getValue; two
 * getters expose the cache and the transport with casts that throw ClassCastException on any other
 * type.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import kotlin.Lazy;
import kotlin.LazyKt;

import persistence.PersistentCache;

public abstract class PersistentTransportLocator {

    public static final Lazy persistentCache;

    public static final Lazy persistentTransport;

    public static final Lazy transportFactory;

    public static final Lazy transportQueue;

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        // Only the wrappers are made here; no factory runs until its first getValue, and the
        // synchronized lazy then caches that single result.
        lazy2 = LazyKt.lazy(new ServiceFactory(15));
        persistentCache = lazy2;
        lazy3 = LazyKt.lazy(new ServiceFactory(16));
        transportFactory = lazy3;
        lazy4 = LazyKt.lazy(new ServiceFactory(17));
        transportQueue = lazy4;
        lazy5 = LazyKt.lazy(new ServiceFactory(18));
        persistentTransport = lazy5;
    }

    public static PersistentCache getPersistentCache() {
        return (PersistentCache) persistentCache.getValue();
    }

    public static PersistentTransport getPersistentTransport() {
        return (PersistentTransport) persistentTransport.getValue();
    }
}
