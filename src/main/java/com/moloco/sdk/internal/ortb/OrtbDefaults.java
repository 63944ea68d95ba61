/*
 * Holds one static final value, built once at class initialization by if_.k_2.a from a k_2(25)
 * argument.
 */
package com.moloco.sdk.internal.ortb;

import com.appodeal.ads.services.firebase.k_2;

import if_.s_2;

public abstract class OrtbDefaults {
    public static final s_2 jsonFormat = if_.k_2.a(new k_2(25));
}
