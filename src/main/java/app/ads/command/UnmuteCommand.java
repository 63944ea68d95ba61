/*
 * Unmutes one element, named by id, as the body of a coroutine. The element is looked up in
 * controller. A miss is reported under "unmute", and anything that is not an IndexListener is
 * reported as not "Mutable". A match gets a MutableActionRunnable with code 1 posted to the
 * Scheduler, which calls onIndexChanged with volume. The body never suspends.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import ad.events.IndexListener;
import gd.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class UnmuteCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;
    /**
     * Can be null; it is forwarded as is to onIndexChanged.
     */
    public final Integer volume;

    public UnmuteCommand(AdsState adsState, String str, Continuation continuation, Integer num) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
        this.volume = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnmuteCommand(this.controller, this.elementId, continuation, this.volume);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnmuteCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "unmute", str);
        } else if (IndexListener.class.isInstance(obj2)) {
            if (IndexListener.class.isInstance(obj2)) {
                Integer num = this.volume;
                Scheduler.post(new MutableActionRunnable(1, obj2, num));
            }
        } else {
            AdsState.reportWrongType(adsState, "unmute", str, "Mutable");
        }
        return Unit.INSTANCE;
    }
}
