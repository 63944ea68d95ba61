/*
 * Coroutine predicate over a pair of a Boolean flag and an optional RenderError. invoke stores the
 * pair in a fresh instance and runs it, returning true when the flag is set or an error is
 * present.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError;

import coroutines.impl.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import io.bidmachine.c1_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ErrorOrFlagCheck extends SuspendLambda implements Function2 {
    public Object value;

    public ErrorOrFlagCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ErrorOrFlagCheck check = new ErrorOrFlagCheck(2, continuation);
        check.value = value;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ErrorOrFlagCheck) create((Pair) p1, (Continuation) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(result);
        // The first component must be a non-null Boolean and the second a RenderError or null.
        // Other types throw ClassCastException, and a null flag throws NullPointerException on
        // unboxing.
        Pair pair = (Pair) this.value;
        boolean booleanValue = ((Boolean) pair.component1()).booleanValue();
        RenderError error = (RenderError) pair.component2();
        // (false, null) gives false, while (true, null) and (false, error) both give true.
        return booleanValue || error != null;
    }
}
