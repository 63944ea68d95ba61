/*
 * Holds one lazily created, shared misc-settings object built on first getValue.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MiscServiceLocator {

    public static final Lazy miscSettings;

    static {
        Lazy lazy2;
        lazy2 = LazyKt.lazy(new ServiceFactory(19));
        miscSettings = lazy2;
    }
}
