/*
 * Keeps a Lazy made by if_.k_2.a from LazyInitializer(25); create returns a fresh
 * ActivityResumeWaiter on each call.
 */
package com.appodeal.ads.context;

import com.appodeal.ads.LazyInitializer;

import kotlin.Lazy;

public abstract class ContextProvider2 {
    public static final Lazy instance = if_.k_2.a(new LazyInitializer(25));

    public static final ActivityResumeWaiter create() {
        return new ActivityResumeWaiter();
    }
}
