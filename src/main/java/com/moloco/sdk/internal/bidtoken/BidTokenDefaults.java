/*
 * Exposes one static logger field, which is assigned d.c while the class initializes.
 */
package com.moloco.sdk.internal.bidtoken;

import eg.m0_2;

import lg.d;
import lg.e;

public abstract class BidTokenDefaults {
    public static final d logger;

    static {
        e source = m0_2.a;
        logger = d.c;
    }
}
