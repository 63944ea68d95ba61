/*
 * Keeps UserTracker.track's progress while suspended; invokeSuspend re-enters track with this
 * object so it resumes from the two saved objects and label.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspended state of UserTracker.track. */
public final class UserTrackerContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int label;
    public final UserTracker userTracker;

    public UserTrackerContinuation(UserTracker userTracker, ContinuationImpl continuation2) {
        super(continuation2);
        this.userTracker = userTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit; the lower bits keep the resume step.
        this.label |= Integer.MIN_VALUE;
        return this.userTracker.track(this);
    }
}
