/*
 * Singleton holding three lazily built shared dependencies and a volatile SdkInstance slot that
 * any thread can set and read.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkInstance;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyDependencies {

    public static final Lazy lazyBus;

    public static final Lazy lazyContext;

    public static final Lazy lazyPrefs;

    /**
     * Volatile makes a write from one thread visible to reads on others; it is null until
     * assigned.
     */
    public static volatile SdkInstance sdkInstance;

    public static final LazyDependencies INSTANCE = new LazyDependencies();

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        lazy2 = LazyKt.lazy(new ServiceFactory(5));
        lazyContext = lazy2;
        lazy3 = LazyKt.lazy(new ServiceFactory(6));
        lazyPrefs = lazy3;
        lazy4 = LazyKt.lazy(new ServiceFactory(7));
        lazyBus = lazy4;
    }
}
