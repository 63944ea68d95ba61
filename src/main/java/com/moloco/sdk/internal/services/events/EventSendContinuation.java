/*
 * Keeps AdRequestFactory2.send's progress while suspended: the instance, a state holder, three
 * events and a timestamp stay in fields until invokeSuspend re-enters send with this object.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.EventProto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import state.StateHolder;

/* Suspended state of AdRequestFactory2.send. */
public final class EventSendContinuation extends ContinuationImpl {
    public int label;
    public AdRequestFactory2 instance;
    public StateHolder state;
    public EventProto firstEvent;
    public EventProto secondEvent;
    public EventProto thirdEvent;
    public long timestamp;
    public Object result;
    public final AdRequestFactory2 factory;

    public EventSendContinuation(AdRequestFactory2 adRequestFactory2, ContinuationImpl continuation2) {
        super(continuation2);
        this.factory = adRequestFactory2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the lower bits of label still name the step to resume at.
        this.label |= Integer.MIN_VALUE;
        return this.factory.send(0L, null, this);
    }
}
