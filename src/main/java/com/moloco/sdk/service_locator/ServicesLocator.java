/*
 * Lazily holds seven shared services, two built by OwlRotationListener factories and five by
 * ServiceFactory ones, each created once on first getValue; getters expose the session manager and
 * the network loader.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.OwlRotationListener;
import com.moloco.sdk.internal.services.NetworkLoader;
import com.moloco.sdk.internal.services.SessionManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServicesLocator {

    public static final Lazy networkLoader;

    public static final Lazy sessionManager;

    public static final Lazy deviceInfo;

    public static final Lazy httpClient;

    public static final Lazy appInfo;

    public static final Lazy networkInfo;

    public static final Lazy screenInfo;

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        Lazy lazy6;
        Lazy lazy7;
        Lazy lazy8;
        // Kotlin's one-argument lazy locks during creation, so concurrent first calls still share
        // one instance.
        lazy2 = LazyKt.lazy(new OwlRotationListener(28));
        sessionManager = lazy2;
        lazy3 = LazyKt.lazy(new OwlRotationListener(29));
        networkLoader = lazy3;
        lazy4 = LazyKt.lazy(new ServiceFactory(0));
        deviceInfo = lazy4;
        lazy5 = LazyKt.lazy(new ServiceFactory(1));
        httpClient = lazy5;
        lazy6 = LazyKt.lazy(new ServiceFactory(2));
        appInfo = lazy6;
        lazy7 = LazyKt.lazy(new ServiceFactory(3));
        networkInfo = lazy7;
        lazy8 = LazyKt.lazy(new ServiceFactory(4));
        screenInfo = lazy8;
    }

    public static SessionManager getSessionManager() {
        // The cast throws ClassCastException if the factory yields another type; the first call
        // triggers creation.
        return (SessionManager) sessionManager.getValue();
    }

    public static NetworkLoader getNetworkLoader() {
        return (NetworkLoader) networkLoader.getValue();
    }
}
