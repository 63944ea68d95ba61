/*
 * A suspend lambda that, run in a coroutine, logs the Kotlin runtime version under the
 * "BidMachine" tag and completes with Unit.
 */
package app.bidmachine;

import continuations.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import kotlin.KotlinVersion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import utils.Logger;

public final class KotlinVersionLogger extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // Each create call returns a fresh instance of arity 2, matching the two-argument invoke;
        // the passed scope is not stored.
        return new KotlinVersionLogger(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a new instance and runs its body at once, so no state carries between
        // calls; a first argument that is not a CoroutineScope throws ClassCastException in the
        // cast.
        return ((KotlinVersionLogger) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        Logger.log("BidMachine", "Kotlin runtime version is " + KotlinVersion.CURRENT);
        return Unit.INSTANCE;
    }

    public KotlinVersionLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
