/*
 * Coroutine callback that receives each MraidState and stores it in a fresh instance. It then
 * passes the state's screen metrics to the host creative's logger, which must be a TaggedDelegate
 * for the cast to succeed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState;

import app.adapter.TaggedDelegate;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MraidStateForwarder extends SuspendLambda implements Function2 {
    public final MraidCreative host;
    public Object state;

    public MraidStateForwarder(MraidCreative host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    /**
     * Carries over the host and stores the incoming value as the state to forward.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MraidStateForwarder forwarder = new MraidStateForwarder(this.host, completion);
        forwarder.state = value;
        return forwarder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MraidStateForwarder) create((MraidState) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        MraidState state = (MraidState) this.state;
        ((TaggedDelegate) this.host.logger).injectScreenMetrics(state.metrics);
        return Unit.a;
    }
}
