/*
 * Resumption state for ActivityResumeWaiter.awaitResumedActivity. waiter is fixed at construction,
 * while holder, result and resumeLabel change between suspensions. invokeSuspend saves the resumed
 * value, flags the label and re-enters awaitResumedActivity on the waiter with itself as
 * continuation.
 */
package com.appodeal.ads.context;

import kotlin.coroutines.Continuation;

public final class AwaitResumedActivityContinuation extends nf.c {

    public final ActivityResumeWaiter waiter;
    public ActivityResumeWaiter holder;
    public Object result;
    public int resumeLabel;

    public AwaitResumedActivityContinuation(ActivityResumeWaiter activityResumeWaiter, Continuation continuation) {
        super(continuation);
        waiter = activityResumeWaiter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return waiter.awaitResumedActivity(this);
    }
}
