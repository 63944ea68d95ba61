/*
 * Handles the repeat command for one element, named by id, as the body of a coroutine. The element
 * is looked up in controller. A miss is reported under "repeat", and anything that is not a
 * CloseListener is reported as not "Repeatable". A match gets TickRunnable action 0 posted to the
 * Scheduler, which calls onClose on it. The body never suspends and always returns Unit.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import ad.events.CloseListener;
import gd.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class RepeatCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;

    public RepeatCommand(AdsState adsState, String str, Continuation continuation) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RepeatCommand(this.controller, this.elementId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RepeatCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "repeat", str);
        } else if (CloseListener.class.isInstance(obj2)) {
            if (CloseListener.class.isInstance(obj2)) {
                // Action 0 of TickRunnable is the onClose call; its other codes click, unlock
                // visibility or tick progress.
                Scheduler.post(new TickRunnable(obj2, 0));
            }
        } else {
            AdsState.reportWrongType(adsState, "repeat", str, "Repeatable");
        }
        return Unit.INSTANCE;
    }
}
