/*
 * Suspend lambda body that empties the preferences store of a CacheMapWriter and finishes with
 * Unit without suspending.
 */
package com.moloco.sdk.internal.services.init;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearPreferencesLambda extends SuspendLambda implements Function2 {
    public final CacheMapWriter cacheMapWriter;

    public ClearPreferencesLambda(CacheMapWriter cacheMapWriter, Continuation continuation2) {
        // Arity 2 matches Function2: the scope and the continuation passed to invoke.
        super(2, continuation2);
        this.cacheMapWriter = cacheMapWriter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each start builds a fresh copy that shares the same writer, so one run's state is not
        // carried into another.
        return new ClearPreferencesLambda(this.cacheMapWriter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws; the scope itself is not
        // used by the body.
        return ((ClearPreferencesLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        // The edit is committed before Unit is returned, and commit's return value is discarded.
        this.cacheMapWriter.preferences.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
