/*
 * Hides one ad element, named by id, as the body of a coroutine. invokeSuspend looks the id up in
 * controller and then takes one of three paths. It reports a missing element, or it reports an
 * element of the wrong type, or it posts a VisibilityRunnable to the Scheduler. That runnable
 * hands the element to AdsState.applyVisibility with visible set to false. The body never suspends
 * and returns Unit once the lookup has been handled.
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

public final class HideCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;
    public final AdsState controller2;
    /**
     * VisibilityRunnable passes on only whether this is null; the number itself is not used.
     */
    public final Integer extra;

    public HideCommand(AdsState adsState, String str, Continuation continuation, AdsState adsState2, Integer num) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
        this.controller2 = adsState2;
        this.extra = num;
    }

    /**
     * Builds a fresh copy that carries the same captured arguments and is bound to the given
     * continuation, so each launch runs on its own instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideCommand(this.controller, this.elementId, continuation, this.controller2, this.extra);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "hide", str);
        } else if (AdForm.class.isInstance(obj2)) {
            if (AdForm.class.isInstance(obj2)) {
                AdsState adsState2 = this.controller2;
                Integer num = this.extra;
                // The runnable receives controller2, not the controller used for the lookup.
                Scheduler.post(new VisibilityRunnable(obj2, adsState2, num, 0));
            }
        } else {
            AdsState.reportWrongType(adsState, "hide", str, "VisibilityChanger");
        }
        return Unit.INSTANCE;
    }
}
