/*
 * Looks up the object registered under key in the AdsState and, if it is an ActionScheduler,
 * passes a ScheduleTimerRunnable carrying that target and delayMillis to Scheduler.schedule.
 * create copies the captured registry, key and delay into a fresh instance for a new continuation,
 * and invoke builds that instance and runs invokeSuspend with Unit. A missing entry goes to
 * reportMissing, and an entry of another type goes to reportWrongType. On every path the body
 * finishes in one pass and returns Unit rather than the suspended marker.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import ad.events.ActionScheduler;

import threading.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuations.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

/** @noinspection ALL */
public final class ScheduleCoroutine extends SuspendLambda implements Function2 {
    public final AdsState registry;
    public final String key;
    public final long delayMillis;

    /**
     * The first argument, 2, matches the two parameters that invoke accepts: scope and
     * continuation.
     */
    public ScheduleCoroutine(AdsState registry, String key, Continuation continuation, long delayMillis) {
        super(2, continuation);
        this.registry = registry;
        this.key = key;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj, the scope, is not stored; only registry, key and delayMillis carry over, so every
        // run starts from the same inputs.
        return new ScheduleCoroutine(this.registry, this.key, continuation, this.delayMillis);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Arguments of any other type fail here with a ClassCastException before any lookup
        // happens.
        return ((ScheduleCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        c1_2.p(obj);
        AdsState adsState = this.registry;
        String str = this.key;
        // A null result means nothing is registered under key.
        Object target = adsState.lookup(str);
        if (target == null) {
            AdsState.reportMissing(adsState, "schedule", str);
        } else if (ActionScheduler.class.isInstance(target)) {

            if (ActionScheduler.class.isInstance(target)) {

                // Target and delay are fixed into the runnable at this point, and the timer work
                // itself runs through Scheduler rather than in this body.
                Scheduler.schedule(new ScheduleTimerRunnable(target, this.delayMillis));
            }
        } else {
            // "Schedule" is the expected type label passed along with the key.
            AdsState.reportWrongType(adsState, "schedule", str, "Schedule");
        }
        return Unit.INSTANCE;
    }
}
