/*
 * Keeps the state of HttpExecutor.execute across a suspension and, on resume, calls execute again
 * with this continuation. A COROUTINE_SUSPENDED marker is passed back unchanged; any other outcome
 * is wrapped in p_2.
 */
package com.moloco.sdk.acm.http;

import if_.p_2;

public final class ExecuteSuspendContinuation extends nf.c {
    public Object result;
    public int label;
    public final HttpExecutor owner;

    public ExecuteSuspendContinuation(HttpExecutor httpExecutor, nf.c continuation) {
        super(continuation);
        this.owner = httpExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.execute(null, null, this);
        return outcome == mf.a_2.COROUTINE_SUSPENDED
                ? outcome
                : new p_2(outcome);
    }
}
