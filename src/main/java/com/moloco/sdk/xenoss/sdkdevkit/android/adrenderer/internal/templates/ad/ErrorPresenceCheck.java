/*
 * Coroutine predicate over a RenderError. invoke makes a fresh instance holding the given error
 * and runs it at once, yielding true when an error is present and false when it is null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ErrorPresenceCheck extends SuspendLambda implements Function2 {
    public Object value;

    public ErrorPresenceCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    /**
     * A new instance per call keeps each tested value in its own object, so separate uses don't
     * overwrite one shared field.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ErrorPresenceCheck check = new ErrorPresenceCheck(2, continuation);
        check.value = value;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ErrorPresenceCheck) create((RenderError) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        // The result is a boxed Boolean, computed without suspending.
        return (RenderError) this.value != null;
    }
}
