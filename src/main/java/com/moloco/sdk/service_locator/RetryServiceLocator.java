/*
 * Holds one retry policy, built by an OwlRotationListener factory on first getValue and shared
 * afterwards.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.OwlRotationListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RetryServiceLocator {

    public static final Lazy retryPolicy;

    static {
        Lazy lazy2;
        lazy2 = LazyKt.lazy(new OwlRotationListener(26));
        retryPolicy = lazy2;
    }
}
