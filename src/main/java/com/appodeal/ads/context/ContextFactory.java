/*
 * Keeps a Lazy made by if_.k_2.a from LazyInitializer(24); create builds a new AdRequestFactory2
 * around AppContextHolder.instance.
 */
package com.appodeal.ads.context;

import com.appodeal.ads.LazyInitializer;

import kotlin.Lazy;

public abstract class ContextFactory {
    public static final Lazy instance = if_.k_2.a(new LazyInitializer(24));

    public static final AdRequestFactory2 create() {
        return new AdRequestFactory2(AppContextHolder.instance);
    }
}
