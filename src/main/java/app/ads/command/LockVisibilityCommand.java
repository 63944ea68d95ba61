/*
 * Forces one ad element, named by id, to a given visibility and locks it there, as the body of a
 * coroutine. The element is looked up in controller. A miss, or an element that is not an AdForm,
 * is reported under the "lockVisibility" label. A matching AdForm gets a SetVisibilityRunnable
 * posted to the Scheduler. UnlockVisibilityCommand undoes the lock through TickRunnable action 2.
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

public final class LockVisibilityCommand extends SuspendLambda implements Function2 {
    public final AdsState controller;
    public final String elementId;
    public final boolean visible;

    public LockVisibilityCommand(AdsState adsState, String str, Continuation continuation, boolean z) {
        super(2, continuation);
        this.controller = adsState;
        this.elementId = str;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockVisibilityCommand(this.controller, this.elementId, continuation, this.visible);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke is the entry point: it makes a copy bound to the continuation and runs that
        // copy's body at once with Unit as its input.
        return ((LockVisibilityCommand) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        AdsState adsState = this.controller;
        String str = this.elementId;
        Object obj2 = adsState.find(str);
        if (obj2 == null) {
            AdsState.reportNotFound(adsState, "lockVisibility", str);
        } else if (AdForm.class.isInstance(obj2)) {
            if (AdForm.class.isInstance(obj2)) {
                // The change waits for the Scheduler; this command only queues it.
                Scheduler.post(new SetVisibilityRunnable(obj2, this.visible));
            }
        } else {
            AdsState.reportWrongType(adsState, "lockVisibility", str, "VisibilityChanger");
        }
        return Unit.INSTANCE;
    }
}
