/*
 * Keeps StartCallback.initialize's progress while suspended, including its two arguments, a
 * metrics recorder with its event, a store and an SDK version, so work after a suspension point
 * can reach them.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.SdkVersion;
import com.moloco.sdk.internal.services.Store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspended state of StartCallback.initialize. */
public final class InitStepContinuation extends ContinuationImpl {
    public int label;
    public StartCallback instance;
    public Object firstArgument;
    public Object secondArgument;
    public MetricsRecorder recorder;
    public MetricEvent metricEvent;
    public Store store;
    public SdkVersion sdkVersion;
    public Object result;
    public final StartCallback startCallback;

    public InitStepContinuation(StartCallback startCallback, ContinuationImpl continuation2) {
        super(continuation2);
        this.startCallback = startCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, keeping the resume step in the lower bits, before initialize
        // is re-entered with this object and nulls for its other three parameters.
        this.label |= Integer.MIN_VALUE;
        return this.startCallback.initialize(null, null, null, this);
    }
}
