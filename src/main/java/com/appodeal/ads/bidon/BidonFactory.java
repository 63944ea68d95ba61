/*
 * Keeps a Lazy made by k_2.a from LazyInitializer(22); create returns a new BidonAdapter on every
 * call.
 */
package com.appodeal.ads.bidon;

import com.appodeal.ads.LazyInitializer;

import if_.k_2;

import kotlin.Lazy;

public abstract class BidonFactory {
    public static final Lazy instance = k_2.a(new LazyInitializer(22));

    public static final BidonAdapter create() {
        return new BidonAdapter();
    }
}
