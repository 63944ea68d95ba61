/*
 * Holds static HTTP state: a mutable cached client, a mutable user agent string, and a final value
 * built once at class initialization by if_.k_2.a from k_2(21).
 */
package com.moloco.sdk.acm.http;

import com.appodeal.ads.services.firebase.k_2;

import if_.s_2;

public abstract class HttpConfig {
    public static fe.e cachedClient;
    public static final s_2 defaultRequestSettings = if_.k_2.a(new k_2(21));
    public static String userAgent;
}
