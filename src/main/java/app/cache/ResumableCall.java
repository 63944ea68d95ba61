/*
 * Holds the saved receiver, key, result and state of a suspended call and resumes it through the
 * owning DrataTiaState.
 */
package app.cache;

import coroutine.Continuation2;
import permits.PermitPool;

public final class ResumableCall extends Continuation2 {
    public Object receiver;
    public Object key;
    public PermitPool result;
    public int state;

    public final DrataTiaState owner;

    public ResumableCall(DrataTiaState drataTiaState, Continuation2 continuation) {
        super(continuation);
        this.owner = drataTiaState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.key = obj;
        // Sets the sign bit of state and leaves the lower bits as they are before handing this
        // object back to owner.execute.
        this.state |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
