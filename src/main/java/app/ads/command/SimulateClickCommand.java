/*
 * Simulates a click on one element, named by id, as the body of a coroutine. The element is looked
 * up in controller. A miss is reported under "simulateClick", and anything that is not an AdForm
 * is reported as not an "AdElement". A matching form gets TickRunnable action 1 posted to the
 * Scheduler, which calls simulateClick on it. The body never suspends.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import gc.AdForm;
import gd.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class SimulateClickCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;

    public SimulateClickCommand(AdsState adsState, String str, Continuation continuation) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own copy bound to the given continuation, with the same controller
        // and id.
        return new SimulateClickCommand(this.controller, this.elementId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SimulateClickCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "simulateClick", str);
        } else if (AdForm.class.isInstance(obj2)) {
            if (AdForm.class.isInstance(obj2)) {
                Scheduler.post(new TickRunnable(obj2, 1));
            }
        } else {
            AdsState.reportWrongType(adsState, "simulateClick", str, "AdElement");
        }
        return Unit.INSTANCE;
    }
}
