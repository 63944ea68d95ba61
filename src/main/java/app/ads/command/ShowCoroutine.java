/*
 * Looks up the object registered under key in the registry AdsState and, if it is an AdForm,
 * passes a VisibilityRunnable built from the target, the second AdsState container and visibility
 * to Scheduler.schedule. create copies all four captured values into a fresh instance for a new
 * continuation, and invoke builds that instance and runs invokeSuspend with Unit. A missing entry
 * is reported with the action name "show", and an entry of another type with the label
 * "VisibilityChanger". Every path returns Unit and never the suspended marker.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import forms.AdForm;

import threading.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuations.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

/** @noinspection ALL */
public final class ShowCoroutine extends SuspendLambda implements Function2 {
    public final AdsState registry;
    public final String key;
    public final AdsState container;
    /**
     * A nullable Integer, handed to VisibilityRunnable unchanged; nothing here checks it.
     */
    public final Integer visibility;

    public ShowCoroutine(AdsState registry, String key, Continuation continuation, AdsState adsState, Integer visibility) {
        super(2, continuation);
        this.registry = registry;
        this.key = key;
        this.container = adsState;
        this.visibility = visibility;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope in obj is dropped; only the captured values reach the new instance.
        return new ShowCoroutine(this.registry, this.key, continuation, this.container, this.visibility);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
            AdsState.reportMissing(adsState, "show", str);
        } else if (AdForm.class.isInstance(target)) {

            if (AdForm.class.isInstance(target)) {

                // registry is used only for the lookup, while container travels into the runnable
                // alongside the target.
                Scheduler.schedule(new VisibilityRunnable(target, this.container, this.visibility, 1));
            }
        } else {
            AdsState.reportWrongType(adsState, "show", str, "VisibilityChanger");
        }
        return Unit.INSTANCE;
    }
}
