/*
 * Produces a value from an IlrdSourceState on each invoke. Kind 0 sends the current primary field
 * through n_2.i, and every other kind sends the secondary field through n_2.h.
 */
package com.moloco.sdk.internal.ilrd.provider;

import hg.n_2;

import kotlin.jvm.functions.Function0;

public final class IlrdValueSupplier implements Function0 {
    public final IlrdSourceState provider;
    public final int kind;

    public IlrdValueSupplier(IlrdSourceState provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return n_2.i(this.provider.primary);
            default:
                return n_2.h(this.provider.secondary);
        }
    }
}
