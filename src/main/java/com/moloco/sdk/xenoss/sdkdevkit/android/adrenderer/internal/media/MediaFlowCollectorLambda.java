/*
 * Suspend lambda run with a FlowCollector receiver for a given ParseResult; its body requires that
 * result to be an ErrorResult and returns Unit without emitting anything.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.ErrorResult;
import com.moloco.sdk.internal.ParseResult;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class MediaFlowCollectorLambda extends SuspendLambda implements Function2 {
    public final ParseResult parseResult;

    public MediaFlowCollectorLambda(ParseResult parseResult, Continuation continuation) {
        super(2, continuation);
        this.parseResult = parseResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per start keeps the same parseResult but takes the new continuation.
        return new MediaFlowCollectorLambda(this.parseResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector or the cast throws; the collector is
        // otherwise unused.
        return ((MediaFlowCollectorLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        ((ErrorResult) this.parseResult).getClass();
        return Unit.INSTANCE;
    }
}
