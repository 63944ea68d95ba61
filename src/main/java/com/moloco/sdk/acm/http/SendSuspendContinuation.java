/*
 * Keeps the state of HttpExecutor.send across a suspension. Besides the label and last result, it
 * has fields that carry an executor and an x_2 response between steps. Resuming calls send again
 * with this continuation; COROUTINE_SUSPENDED is returned as is, and any other outcome is wrapped
 * in p_2.
 */
package com.moloco.sdk.acm.http;

import if_.p_2;

import java.io.Serializable;

import se.x_2;

public final class SendSuspendContinuation extends nf.c {
    public Object result;
    public HttpExecutor executor;
    public x_2 response;
    public int label;
    public final HttpExecutor owner;

    public SendSuspendContinuation(HttpExecutor httpExecutor, nf.c continuation) {
        super(continuation);
        this.owner = httpExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.owner.send(0L, null, null, this);
        return outcome == mf.a_2.COROUTINE_SUSPENDED
                ? outcome
                : new p_2(outcome);
    }
}
