/*
 * Continuation that stores the value it is resumed with and re-enters its owner's execute with
 * itself, so the suspended step can carry on from its saved label.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import suspending.Continuation2;

public final class ResumableContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CoroutineStep owner;

    public ResumableContinuation(CoroutineStep owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label as resumed while leaving the lower bits, which hold
        // the step position, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
