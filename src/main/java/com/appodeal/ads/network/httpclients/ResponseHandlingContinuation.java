/*
 * Resumption state for HttpResponseProcessor.process. invokeSuspend saves the resumed value, flags
 * resumeLabel and calls process again with a null argument and itself. A COROUTINE_SUSPENDED
 * return passes through, and any other value is wrapped in a new p_2.
 */
package com.appodeal.ads.network.httpclients;

import if_.p_2;

public final class ResponseHandlingContinuation extends nf.c {

    public final HttpResponseProcessor processor;
    public Object result;
    public int resumeLabel;

    public ResponseHandlingContinuation(HttpResponseProcessor processor, nf.c $completion) {
        super($completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object result = processor.process(null, this);
        if (result == mf.a_2.COROUTINE_SUSPENDED) return result;
        return new p_2(result);
    }
}
