/*
 * Holds the suspended state of AcmStateLoader.load. The coroutine machinery keeps the label, the
 * last result and locals such as the state holder and mutex here, and resuming calls load again
 * with this object so it continues from the saved label.
 */
package com.moloco.sdk.acm;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

public final class CachedLoadContinuation extends nf.c {
    public AcmState stateHolder;
    public Mutex mutex;
    public Object result;
    public int label;
    public final AcmStateLoader owner;

    public CachedLoadContinuation(AcmStateLoader loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
