/*
 * Starts one element, named by id, as the body of a coroutine. The element is looked up in
 * controller. A miss is reported under "start", and anything that is not an ActionScheduler is
 * reported as not "Startable". A match gets a MutableActionRunnable with code 2 posted to the
 * Scheduler, which passes extra to the element's onTextChanged. The body never suspends and
 * returns Unit.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import ad.events.ActionScheduler;
import gd.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class StartCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;
    /**
     * Passed unchanged, including null, to onTextChanged.
     */
    public final String extra;

    public StartCommand(AdsState adsState, String str, Continuation continuation, String str2) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
        this.extra = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCommand(this.controller, this.elementId, continuation, this.extra);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "start", str);
        } else if (ActionScheduler.class.isInstance(obj2)) {
            if (ActionScheduler.class.isInstance(obj2)) {
                String str2 = this.extra;
                Scheduler.post(new MutableActionRunnable(2, obj2, str2));
            }
        } else {
            AdsState.reportWrongType(adsState, "start", str, "Startable");
        }
        return Unit.INSTANCE;
    }
}
