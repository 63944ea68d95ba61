/*
 * Keeps AdRequestFactory2.flush's progress while it is suspended; invokeSuspend calls flush again
 * with this object so it continues from the saved value and label.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspended state of AdRequestFactory2.flush. */
public final class EventFlushContinuation extends ContinuationImpl {
    public String value;
    public Object result;
    public int label;
    public final AdRequestFactory2 factory;

    public EventFlushContinuation(AdRequestFactory2 adRequestFactory2, ContinuationImpl continuation2) {
        super(continuation2);
        this.factory = adRequestFactory2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of label; the lower bits that hold the resume step stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.factory.flush(0L, null, null, this);
    }
}
