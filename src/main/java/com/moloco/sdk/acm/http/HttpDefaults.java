/*
 * Holds one static final value, built once at class initialization by if_.k_2.a from a k_2(22)
 * argument.
 */
package com.moloco.sdk.acm.http;

import com.appodeal.ads.services.firebase.k_2;

import if_.s_2;

public abstract class HttpDefaults {
    public static final s_2 retryPolicy = if_.k_2.a(new k_2(22));
}
