/*
 * Keeps InitService.initRecorder's progress while suspended, holding a metrics recorder and event
 * until invokeSuspend calls initRecorder again with this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.acm.recorder.MetricsRecorder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspended state of InitService.initRecorder. */
public final class RecorderInitContinuation extends ContinuationImpl {
    public MetricsRecorder recorder;
    public MetricEvent metricEvent;
    public Object result;
    public int label;
    public final InitService initService;

    public RecorderInitContinuation(InitService initService, ContinuationImpl continuation2) {
        super(continuation2);
        this.initService = initService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its top bit while leaving the resume step in the lower bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.initService.initRecorder(null, null, this);
    }
}
