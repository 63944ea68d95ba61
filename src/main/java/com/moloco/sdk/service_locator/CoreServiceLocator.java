/*
 * Holds five process-wide services, each created on first getValue by an OwlRotationListener built
 * with its own integer; two getters return the tracker and the error handler with a cast.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.OwlRotationListener;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.CallbackHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CoreServiceLocator {

    public static final Lazy cache;

    public static final Lazy config;

    public static final Lazy errorHandler;

    public static final Lazy storage;

    public static final Lazy tracker;

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        Lazy lazy6;
        // Kotlin's one-argument lazy is synchronized, so concurrent first reads still run each
        // factory once and all see the same instance.
        lazy2 = LazyKt.lazy(new OwlRotationListener(21));
        cache = lazy2;
        lazy3 = LazyKt.lazy(new OwlRotationListener(22));
        storage = lazy3;
        lazy4 = LazyKt.lazy(new OwlRotationListener(23));
        tracker = lazy4;
        lazy5 = LazyKt.lazy(new OwlRotationListener(24));
        errorHandler = lazy5;
        lazy6 = LazyKt.lazy(new OwlRotationListener(25));
        config = lazy6;
    }

    public static CallbackHolder getTracker() {
        // Throws ClassCastException if the tracker factory produces something other than a
        // CallbackHolder.
        return (CallbackHolder) tracker.getValue();
    }

    public static ErrorHandler getErrorHandler() {
        return (ErrorHandler) errorHandler.getValue();
    }
}
