/*
 * Releases a visibility lock on one element, named by id, as the body of a coroutine. The element
 * is looked up in controller. A miss is reported under "unlockVisibility", and anything that is
 * not an AdForm is reported as not a "VisibilityChanger". A matching form gets TickRunnable action
 * 2 posted to the Scheduler. That action clears visibilityLocked and reapplies requestedVisible.
 * The body never suspends.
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

public final class UnlockVisibilityCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;

    public UnlockVisibilityCommand(AdsState adsState, String str, Continuation continuation) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same controller and id, bound to the new continuation.
        return new UnlockVisibilityCommand(this.controller, this.elementId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockVisibilityCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "unlockVisibility", str);
        } else if (AdForm.class.isInstance(obj2)) {
            if (AdForm.class.isInstance(obj2)) {
                Scheduler.post(new TickRunnable(obj2, 2));
            }
        } else {
            AdsState.reportWrongType(adsState, "unlockVisibility", str, "VisibilityChanger");
        }
        return Unit.INSTANCE;
    }
}
