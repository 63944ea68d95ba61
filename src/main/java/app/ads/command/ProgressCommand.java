/*
 * Forwards a progress update to one element, named by id, as the body of a coroutine. The element
 * is looked up in controller. A miss is reported under "progress", and an element that is not a
 * ProgressCallback is reported as not "Progress". A match gets a ProgressRunnable posted to the
 * Scheduler, which calls onProgress with the position, total and fraction captured here. The three
 * numbers pass through unchecked, so the caller decides whether fraction agrees with position over
 * total.
 */
package app.ads.command;

import io.bidmachine.c1_2;

import ad.events.ProgressCallback;
import gd.Scheduler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.CoroutineSingletons;
import nf.SuspendLambda;

public final class ProgressCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;
    public final long $position;
    public final long $total;
    public final float $fraction;

    public ProgressCommand(AdsState adsState, String str, Continuation continuation, long j, long j2, float f) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
        this.$position = j;
        this.$total = j2;
        this.$fraction = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all three numbers into the new instance, so the posted update matches the values
        // this command was built with.
        return new ProgressCommand(this.controller, this.elementId, continuation, this.$position, this.$total, this.$fraction);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "progress", str);
        } else if (ProgressCallback.class.isInstance(obj2)) {
            if (ProgressCallback.class.isInstance(obj2)) {
                long j = this.$position;
                long j2 = this.$total;
                float f = this.$fraction;
                Scheduler.post(new ProgressRunnable(obj2, j, j2, f));
            }
        } else {
            AdsState.reportWrongType(adsState, "progress", str, "Progress");
        }
        return Unit.INSTANCE;
    }
}
