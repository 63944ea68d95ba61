/*
 * Lazily holds five shared services, from connectivity to user tracking, each built on first
 * getValue; createSentryConfig instead makes a fresh SentryConfig on every call.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.Connectivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.SentryConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class TransportServiceLocator {

    public static final Lazy analytics;

    public static final Lazy connectivity;

    public static final Lazy crashReporter;

    public static final Lazy sessionLogger;

    public static final Lazy userTracker;

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        Lazy lazy6;
        lazy2 = LazyKt.lazy(new ServiceFactory(10));
        connectivity = lazy2;
        lazy3 = LazyKt.lazy(new ServiceFactory(11));
        crashReporter = lazy3;
        lazy4 = LazyKt.lazy(new ServiceFactory(12));
        analytics = lazy4;
        lazy5 = LazyKt.lazy(new ServiceFactory(13));
        sessionLogger = lazy5;
        lazy6 = LazyKt.lazy(new ServiceFactory(14));
        userTracker = lazy6;
    }

    public static SentryConfig createSentryConfig() {
        // Not cached: each call builds a new SentryConfig from the value returned for a null
        // argument.
        return new SentryConfig(io.sentry.config.a_2.b(null));
    }

    public static Connectivity getConnectivity() {
        // Cast to Connectivity; the first call triggers creation, and later calls return the same
        // instance.
        return (Connectivity) connectivity.getValue();
    }
}
