/*
 * Lazily holds three event services and assembles an AdRequestFactory2 from them plus session,
 * transport, network, HTTP, analytics and crash-reporting services taken from the other locators.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.ClearSpriteRunnable;
import com.moloco.sdk.internal.services.HttpClient;
import com.moloco.sdk.internal.services.NetworkLoader;
import com.moloco.sdk.internal.services.SessionManager;
import com.moloco.sdk.internal.services.TransportFactory;
import com.moloco.sdk.internal.services.events.AdRequestFactory2;
import com.moloco.sdk.internal.services.events.EventBatcher;
import com.moloco.sdk.internal.services.proto.CrashReporter;
import com.moloco.sdk.internal.services.usertracker.UserTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventsServiceLocator {

    public static final Lazy eventBatcher;

    public static final Lazy eventSender;

    public static final Lazy eventStorage;

    static {
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        // Each lazy only stores its factory here, so the order of these lines does not fix
        // creation order; the first getValue does.
        lazy2 = LazyKt.lazy(new ServiceFactory(20));
        eventSender = lazy2;
        lazy3 = LazyKt.lazy(new ServiceFactory(21));
        eventStorage = lazy3;
        lazy4 = LazyKt.lazy(new ServiceFactory(22));
        eventBatcher = lazy4;
    }

    /**
     * Builds a new AdRequestFactory2 on every call, though its eight dependencies are the shared
     * lazy instances; the first call forces any not yet created, in the order read here, and the
     * UserTracker argument comes from eventStorage.
     */
    public static AdRequestFactory2 createEventsService() {
        SessionManager sessionManager = ServicesLocator.getSessionManager();
        TransportFactory transportFactory = (TransportFactory) PersistentTransportLocator.transportFactory.getValue();
        NetworkLoader networkLoader = ServicesLocator.getNetworkLoader();
        HttpClient httpClient = (HttpClient) ServicesLocator.httpClient.getValue();
        UserTracker userTracker = (UserTracker) eventStorage.getValue();
        return new AdRequestFactory2(sessionManager, transportFactory, networkLoader, httpClient, userTracker, (ClearSpriteRunnable) TransportServiceLocator.analytics.getValue(), (CrashReporter) TransportServiceLocator.crashReporter.getValue(), (EventBatcher) eventBatcher.getValue());
    }
}
