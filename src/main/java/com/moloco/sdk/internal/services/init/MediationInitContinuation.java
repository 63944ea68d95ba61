/*
 * Keeps InitService.initWithMediation's progress while suspended: the service, a key, the
 * mediation info and a metrics timer wait in fields until invokeSuspend re-enters the method with
 * this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsTimer;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspended state of InitService.initWithMediation. */
public final class MediationInitContinuation extends ContinuationImpl {
    public InitService instance;
    public String key;
    public MediationInfo mediationInfo;
    public MetricsTimer timer;
    public Object result;
    public int label;
    public final InitService initService;

    public MediationInitContinuation(InitService initService, ContinuationImpl continuation2) {
        super(continuation2);
        this.initService = initService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the lower bits still hold the step to resume at.
        this.label |= Integer.MIN_VALUE;
        return this.initService.initWithMediation(null, null, null, this);
    }
}
